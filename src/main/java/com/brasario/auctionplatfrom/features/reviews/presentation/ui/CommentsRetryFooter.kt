/*
 * Shows a full-width PagingErrorRetryItem bound to onRetry as one grid item. The item may skip
 * when the composer is skipping and the flag check passes. Otherwise it runs a composable lambda
 * under a fixed key and passes changed on as it is.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.brasario.compose.ui.components.PagingErrorRetryItem

internal class CommentsRetryFooter(
    val onRetry: () -> Unit,
) : (LazyStaggeredGridItemScope, Composer, Int) -> Unit {

    override fun invoke(`$this$item`: LazyStaggeredGridItemScope, composer: Composer, changed: Int) {
        // The mask keeps only the values 1, 16 and 64. A changed of 16 gives 16 and may skip,
        // while 17 gives 17 and always runs.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The Compose compiler supplies the composer to the call inside the lambda.
            val content: @Composable () -> Unit = {
                val modifier: Modifier = Modifier.fillMaxWidth()
                PagingErrorRetryItem(onRetry = onRetry, modifier = modifier)
            }
            composableLambdaInstance(570709756, true, content).invoke(composer, changed)
        }
    }
}
