/*
 * Shows a single tappable row that runs the onClickSeeMore callback when tapped.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.PlaceholderBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import nl.brasario.auctionplatform.R

class SeeMoreItem(
    val onClickSeeMore: () -> Unit
) : BindableItem<PlaceholderBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_see_more_medals
    }

    /**
     * Any two SeeMoreItems are the same row, and content equality is left to the base item class.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is SeeMoreItem
    }

    override fun bind(binding: PlaceholderBinding, position: Int) {
        binding.root.setOnClickListener { onClickSeeMore() }
    }

    override fun initializeViewBinding(view: View): PlaceholderBinding {
        return PlaceholderBinding.bind(view)
    }
}
