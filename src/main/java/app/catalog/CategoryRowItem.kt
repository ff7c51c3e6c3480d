package app.catalog

import com.brasario.models.auction.category.Category

/** A category shown as a row; a click opens [category]. */
class CategoryRowItem(val category: Category, val onClickCategory: (Category) -> Unit)
