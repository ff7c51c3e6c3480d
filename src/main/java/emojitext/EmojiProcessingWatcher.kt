/*
 * Attached to an EditText as a TextWatcher, it runs EmojiCompat over each inserted range once
 * emoji data has loaded. If loading is still under way at a change, it registers one init
 * callback, kept in initCallback, which later processes the whole text through the public static
 * applyLoadState.
 */
package emojitext

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

/**
 * Replaces emoji in the text an EditText receives while enabled. Until EmojiCompat has loaded,
 * initCallback waits for the load and then processes the whole text.
 */
class EmojiProcessingWatcher(@JvmField val editText: EditText) : TextWatcher {
    @JvmField
    var enabled: Boolean = true

    @JvmField
    var initCallback: EmojiCompat.InitCallback? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Skips text that cannot hold spans and changes that remove more than they insert, such as
        // deleting 3 chars (before 3, count 0); only inserted text needs new emoji spans.
        if (!enabled || s !is Spannable || before > count || !EmojiCompat.isConfigured()) return
        val emojiCompat = EmojiCompat.get()
        when (emojiCompat.loadState) {
            // Only the inserted range start until start+count is scanned, with no cap on the
            // number of emoji.
            EmojiCompat.LOAD_STATE_SUCCEEDED -> emojiCompat.process(s, start, start + count, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT)
            // A failed load matches no branch, so the text stays as typed.
            EmojiCompat.LOAD_STATE_LOADING, EmojiCompat.LOAD_STATE_DEFAULT -> {
                // The null check stops repeated changes during loading from registering more than
                // one callback.
                if (initCallback == null) {
                    initCallback = object : EmojiCompat.InitCallback() {
                        override fun onInitialized() {
                            applyLoadState(editText, EmojiCompat.LOAD_STATE_SUCCEEDED)
                        }
                    }
                    emojiCompat.registerInitCallback(initCallback!!)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    companion object {
        /** Once loading succeeded, the emoji of the whole text are replaced, keeping the selection. */
        @JvmStatic
        fun applyLoadState(editText: EditText, loadState: Int) {
            if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED || !editText.isAttachedToWindow && editText.text == null) return
            val text = editText.editableText ?: return
            val start = editText.selectionStart
            val end = editText.selectionEnd
            EmojiCompat.get().process(text)
            // The selection read before processing is restored only when both ends are set and the
            // end still fits within the text.
            if (start >= 0 && end >= 0 && end <= text.length) editText.setSelection(start, end)
        }
    }
}
