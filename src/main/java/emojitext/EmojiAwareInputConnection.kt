/*
 * Deletions from the keyboard go first to EmojiCompat, which removes a whole emoji when the
 * deleted range touches one. When EmojiCompat declines or is not configured, the wrapped
 * connection deletes as usual.
 */
package emojitext

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

/**
 * Wraps an EditText's input connection so that deleting next to an emoji removes the whole emoji.
 */
class EmojiAwareInputConnection(
    private val editText: EditText,
    inputConnection: InputConnection?,
    editorInfo: EditorInfo?,
) : InputConnectionWrapper(inputConnection, false) {
    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean =
        handled(beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength)

    /**
     * Passing true makes EmojiCompat count the lengths in code points rather than chars, matching
     * this variant.
     */
    override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean =
        handled(beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)

    private fun handled(beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
        // Before EmojiCompat is configured, the wrapped connection handles every deletion.
        if (!EmojiCompat.isConfigured()) return false
        return EmojiCompat.handleDeleteSurroundingText(this, editText.editableText, beforeLength, afterLength, inCodePoints)
    }
}
