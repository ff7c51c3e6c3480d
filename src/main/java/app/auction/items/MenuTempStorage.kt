package app.auction.items

import com.brasario.models.auction.category.Category

/** The category last tapped on an auction detail, kept while its page opens. */
object MenuTempStorage {
    var clickedCategory: Category? = null
}
