/*
 * Carries the search term between screens. toBundle writes it under searchQuery, and fromBundle
 * reads it back from the same key.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the search results screen: the term searched for, under "searchQuery". */
data class SearchResultsFragmentArgs(
    val searchQuery: String
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("searchQuery", searchQuery) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsFragmentArgs {
            bundle.classLoader = SearchResultsFragmentArgs::class.java.classLoader
            // requireNotNull throws IllegalArgumentException when the key is absent or holds null,
            // since the term has no default.
            val searchQuery = requireNotNull(bundle.getString("searchQuery")) {
                "Required argument \"searchQuery\" is missing and does not have an android:defaultValue"
            }
            return SearchResultsFragmentArgs(searchQuery)
        }
    }
}
