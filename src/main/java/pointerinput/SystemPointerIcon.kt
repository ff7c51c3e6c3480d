package pointerinput

/** One of the platform's own pointer icons, by its android.view.PointerIcon type (such as PointerIcon.TYPE_HAND). */
class SystemPointerIcon(val type: Int) : PointerIconSpec
