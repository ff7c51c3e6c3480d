/*
 * Runs a search when the keyboard's search action is pressed. It hides the keyboard, then passes
 * the view model's query to the search listener unless the query is null or blank.
 */
package search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.SearchIconBinding
import com.brasario.components.ui.search.SearchComponent
import ui.util.ViewUtils

class SearchEditorActionListener(val binding: SearchIconBinding, val searchComponent: SearchComponent) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            with(ViewUtils) { binding.searchInput.hideKeyboard() }
            val text = searchComponent.viewModel.query.value.takeIf { !it.isNullOrBlank() }
            if (text != null) {
                searchComponent.onSearchListener?.invoke(text)
            }
        }
        // Returns true only for the search action, marking it consumed; other actions fall through
        // to default handling.
        return actionId == EditorInfo.IME_ACTION_SEARCH
    }
}
