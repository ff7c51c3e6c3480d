package app.auction.items

/** What a tap on the auction detail page asks for. */
sealed class DetailPageAction {
    /** Open the category [categoryId] (the detail's category button). */
    data class ClickRelatedCategory(val categoryId: String) : DetailPageAction()
}
