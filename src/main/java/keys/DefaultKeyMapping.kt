/*
 * Maps a KeyEvent to a KeyCommand in two passes. A Ctrl table ends the lookup; otherwise a plain
 * table applies, where Shift picks the selecting variant of each move.
 */
package keys

import android.view.KeyEvent

/**
 * The key mapping used when no modifier-specific mapping applies: Ctrl shortcuts, then the
 * navigation and editing keys, with Shift turning a move into a selection.
 */
object DefaultKeyMapping {
    @JvmStatic
    fun map(event: KeyEvent): KeyCommand? {
        // With Ctrl held the plain table is never reached, so Ctrl+Enter or Ctrl+Home gives null.
        // Shift is ignored here, so Ctrl+Shift+Left is still LEFT_WORD.
        if (event.isCtrlPressed) {
            return when (event.keyCode) {
                KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_INSERT -> KeyCommand.COPY
                KeyEvent.KEYCODE_V -> KeyCommand.PASTE
                KeyEvent.KEYCODE_X -> KeyCommand.CUT
                KeyEvent.KEYCODE_A -> KeyCommand.SELECT_ALL
                KeyEvent.KEYCODE_Z -> KeyCommand.UNDO
                KeyEvent.KEYCODE_DPAD_LEFT -> KeyCommand.LEFT_WORD
                KeyEvent.KEYCODE_DPAD_RIGHT -> KeyCommand.RIGHT_WORD
                else -> null
            }
        }
        // Shift only changes the arrow, Home and End keys. Shift+Del still deletes one char and
        // Shift+Enter still gives NEW_LINE.
        val shift = event.isShiftPressed
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> if (shift) KeyCommand.SELECT_LEFT_CHAR else KeyCommand.LEFT_CHAR
            KeyEvent.KEYCODE_DPAD_RIGHT -> if (shift) KeyCommand.SELECT_RIGHT_CHAR else KeyCommand.RIGHT_CHAR
            KeyEvent.KEYCODE_DPAD_UP -> if (shift) KeyCommand.SELECT_UP else KeyCommand.UP
            KeyEvent.KEYCODE_DPAD_DOWN -> if (shift) KeyCommand.SELECT_DOWN else KeyCommand.DOWN
            KeyEvent.KEYCODE_MOVE_HOME -> if (shift) KeyCommand.SELECT_LINE_LEFT else KeyCommand.LINE_START
            KeyEvent.KEYCODE_MOVE_END -> if (shift) KeyCommand.SELECT_LINE_RIGHT else KeyCommand.LINE_END
            KeyEvent.KEYCODE_DEL -> KeyCommand.DELETE_PREV_CHAR
            KeyEvent.KEYCODE_FORWARD_DEL -> KeyCommand.DELETE_NEXT_CHAR
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> KeyCommand.NEW_LINE
            KeyEvent.KEYCODE_TAB -> KeyCommand.TAB
            // The dedicated copy, paste and cut keys work without Ctrl and give the same commands
            // as Ctrl+C, V and X.
            KeyEvent.KEYCODE_COPY -> KeyCommand.COPY
            KeyEvent.KEYCODE_PASTE -> KeyCommand.PASTE
            KeyEvent.KEYCODE_CUT -> KeyCommand.CUT
            else -> null
        }
    }
}
