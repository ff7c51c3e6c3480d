/*
 * Binds an optional tag text to the auction info tag view and to the title view. Each view is
 * hidden when the tag is null.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.view.View
import uitext.FormattedResource
import ui.util.ViewUtils

internal class TagUpdater(private val fragment: SingleAuctionDetailFragment) {
    suspend operator fun invoke(tag: FormattedResource?) {
        fragment.binding.run {
            with(auctionInfo.tagView) {
                visibility = if (tag != null) View.VISIBLE else View.GONE
                ViewUtils.bindText(this, tag)
            }
            // titleView is nullable in the binding, so a layout without it skips this block.
            titleView?.apply {
                visibility = if (tag != null) View.VISIBLE else View.GONE
                ViewUtils.bindText(this, tag)
            }
        }
    }
}
