/*
 * A Groupie row on BaseItemModel with the retry banner layout; binding only wires its button.
 */
package items

import android.view.View
import app.ui.binding2.HomeRetryBannerBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R

/**
 * The error row of a list section: a retry button that calls [onRetry].
 */
class RetryItem(private val onRetry: () -> Unit) : BaseItemModel<HomeRetryBannerBinding>() {

    override fun getLayout(): Int = R.layout.home_retry_banner

    override fun initializeViewBinding(view: View): HomeRetryBannerBinding = HomeRetryBannerBinding.bind(view)

    override fun bind(viewBinding: HomeRetryBannerBinding, position: Int) {
        viewBinding.button.setOnClickListener { onRetry() }
    }

    /**
     * Any two retry rows count as the same row, so a section that swaps one for another keeps the
     * view.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is RetryItem
}
