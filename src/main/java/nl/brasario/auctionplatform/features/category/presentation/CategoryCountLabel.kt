/*
 * Formats a category's lot count in parentheses, so 5 becomes "(5)"; a null count gives an empty
 * label.
 */
package nl.brasario.auctionplatform.features.category.presentation

import com.brasario.models.auction.category.Category

object CategoryCountLabel {

    operator fun invoke(it: Category): CharSequence = it.lotAmount?.run { "($this)" } ?: ""

}
