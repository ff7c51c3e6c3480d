/*
 * Shows a full-width ErrorRetryItem bound to onRetry as one grid item. The item may skip when the
 * composer is skipping and the flag check passes. Otherwise it runs a composable lambda under a
 * fixed key and passes changed on as it is.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.brasario.compose.ui.components.ErrorRetryItem

internal class CommentsRetryItem(
    val onRetry: () -> Unit,
) : (LazyStaggeredGridItemScope, Composer, Int) -> Unit {

    override fun invoke(`$this$item`: LazyStaggeredGridItemScope, composer: Composer, changed: Int) {
        // Only a masked result of exactly 16 allows a skip. A changed of 80 masks to 80, so the
        // item runs even while the composer is skipping.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The Compose compiler supplies the composer to the call inside the lambda.
            val content: @Composable () -> Unit = {
                val modifier: Modifier = Modifier.fillMaxWidth()
                ErrorRetryItem(onRetry = onRetry, modifier = modifier)
            }
            composableLambdaInstance(2137531933, true, content).invoke(composer, changed)
        }
    }
}
