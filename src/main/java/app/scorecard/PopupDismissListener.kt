/*
 * Clears the selected state of a popup's anchor view when the popup is dismissed, then runs the
 * caller's callback. Each public constructor records which popup type it got, so onDismiss can
 * cast back to that type.
 */
package app.scorecard

import android.widget.PopupWindow
import app.category.picker.SortingPopupWindow

class PopupDismissListener private constructor(
    private val kind: Int,
    private val popup: PopupWindow,
    private val onDismiss: () -> Unit
) : PopupWindow.OnDismissListener {

    constructor(
        popup: AnchoredPopup,
        onDismiss: () -> Unit
    ) : this(0, popup, onDismiss)

    constructor(
        popup: SortingPopupWindow,
        onDismiss: () -> Unit
    ) : this(1, popup, onDismiss)

    override fun onDismiss() {
        when (kind) {
            // Kind 0 comes only from the AnchoredPopup constructor, so this cast matches the popup
            // that was passed in.
            0 -> {
                (popup as AnchoredPopup).anchor.isSelected = false
                onDismiss.invoke()
            }
            else -> {
                (popup as SortingPopupWindow).anchor.isSelected = false
                onDismiss.invoke()
            }
        }
    }
}
