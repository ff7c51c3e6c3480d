package home.categories

import android.view.View

/**
 * Click listener for the home categories buttons: [clickTarget] 0 opens all auctions,
 * any other value runs the "in your area" action.
 */
class HomeCategoryClickListener(private val host: HomeCategoriesItem, private val clickTarget: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only 0 opens all auctions. Every other value, including negatives, runs the in-your-area
        // action.
        when (clickTarget) {
            0 -> host.onClickCategory.invoke(host.homeCategories.allAuctions)
            else -> host.onClickInYourArea.invoke()
        }
    }
}
