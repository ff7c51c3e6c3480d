/*
 * Menu entries that are not categories, each carrying an id, a title string resource and an is-new
 * flag.
 */
package nl.brasario.auctionplatform.features.categories.model

import androidx.annotation.StringRes

import nl.brasario.auctionplatform.R

enum class NonCategory(val id: Int, @StringRes val title: Int, val isNew: Boolean) {
    IN_YOUR_AREA(0, R.string.in_your_area, true)
}
