package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import H.d_2
import androidx.compose.foundation.layout.FillElement
import com.brasario.compose.ui.components.ErrorRetryItem

/**
 * Retry item shown when loading failed and no comments are held.
 */
internal class CommentsRetryItem(
    val onRetry: () -> Unit,
) : (d_2, androidx.compose.runtime.d_2, Int) -> Unit {

    override fun invoke(`$this$item`: d_2, composer: androidx.compose.runtime.d_2, changed: Int) {
        // Recomposition is skipped when the changed flags allow it and the composer can skip.
        if (changed and 0x51 == 16 && composer.z()) {
            composer.N()
        } else {
            val modifier: FillElement = androidx.compose.foundation.layout.n_2.a
            ErrorRetryItem(6, onRetry, composer, modifier, null)
        }
    }
}
