package text

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands the text to [onTextChanged] after every change. [kind] tells the
 * watchers of the app's screens apart.
 */
class TextWatcherAdapter(val kind: Int, private val onTextChanged: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onTextChanged(s?.toString().orEmpty())
}
