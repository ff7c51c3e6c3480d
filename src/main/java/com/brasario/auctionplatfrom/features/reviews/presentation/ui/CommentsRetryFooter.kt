package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import H.d_2
import androidx.compose.foundation.layout.FillElement
import com.brasario.compose.ui.components.PagingErrorRetryItem

/**
 * Footer below the loaded comments for the retry paging state.
 */
internal class CommentsRetryFooter(
    val onRetry: () -> Unit,
) : (d_2, androidx.compose.runtime.d_2, Int) -> Unit {

    override fun invoke(`$this$item`: d_2, composer: androidx.compose.runtime.d_2, changed: Int) {
        // Same skip rule as CommentsRetryItem; only the retry component differs.
        if (changed and 0x51 == 16 && composer.z()) {
            composer.N()
        } else {
            val modifier: FillElement = androidx.compose.foundation.layout.n_2.a
            PagingErrorRetryItem(6, onRetry, composer, modifier, null)
        }
    }
}
