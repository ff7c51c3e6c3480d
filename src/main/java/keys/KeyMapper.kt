package keys

import android.view.KeyEvent

/**
 * Maps a hardware key event to the text-editing command it stands for, or null when it stands
 * for none.
 */
interface KeyMapper {
    fun mapKeyEvent(event: KeyEvent): KeyCommand?
}
