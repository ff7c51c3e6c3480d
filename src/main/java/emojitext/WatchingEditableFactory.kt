package emojitext

import android.text.Editable
import android.text.SpannableStringBuilder

/**
 * The editable factory of emoji-aware EditTexts; one shared instance, made under lock.
 * watcherClass is the platform's layout change-watcher class when it could be found.
 */
class WatchingEditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence?): Editable = SpannableStringBuilder(source ?: "")

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: Editable.Factory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
