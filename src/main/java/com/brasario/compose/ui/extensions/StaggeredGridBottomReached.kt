package com.brasario.compose.ui.extensions

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable

/** [OnBottomReached] for this grid state, with its default threshold and delay. */
@Composable
fun LazyStaggeredGridState.OnBottomReached(enabled: Boolean, onLoadMore: () -> Unit) =
    OnBottomReached(this, enabled, onLoadMore)
