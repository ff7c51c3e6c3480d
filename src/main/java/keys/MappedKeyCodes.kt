package keys

import android.view.KeyEvent

/**
 * Key codes of the navigation keys that the Alt mappings look at.
 */
object MappedKeyCodes {
    @JvmField val lineLeftKey: Int = KeyEvent.KEYCODE_DPAD_LEFT
    @JvmField val lineRightKey: Int = KeyEvent.KEYCODE_DPAD_RIGHT
    @JvmField val homeKey: Int = KeyEvent.KEYCODE_DPAD_UP
    @JvmField val endKey: Int = KeyEvent.KEYCODE_DPAD_DOWN
}
