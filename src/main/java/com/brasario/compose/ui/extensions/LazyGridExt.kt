/*
 * Triggers paging from a staggered grid's scroll position. A derived boolean tracks whether the
 * last visible item is near the end, and an effect keyed on it reruns on each change, calling
 * onLoadMore only when enabled, at the bottom, and either the delay has elapsed or the item count
 * differs from the last call.
 */
package com.brasario.compose.ui.extensions

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Calls [onLoadMore] when the last visible item is within [threshold] items of the end of the grid.
 * A repeated call needs either [delayMillis] to have passed or the item count to have changed.
 */
@Composable
fun OnBottomReached(
    lazyGridState: LazyStaggeredGridState,
    enabled: Boolean,
    onLoadMore: () -> Unit,
    threshold: Int = 2,
    delayMillis: Long = 500L,
) {
    // Seeded with the creation time, so a call within delayMillis of creation needs a changed item
    // count.
    val lastCalledTime = rememberSaveable { mutableLongStateOf(System.currentTimeMillis()) }
    val lastTotalItemsCount = rememberSaveable { mutableIntStateOf(lazyGridState.layoutInfo.totalItemsCount) }
    val isBottomReached by remember {
        derivedStateOf {
            val lastVisibleItem = lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()
            lastVisibleItem != null &&
                lazyGridState.layoutInfo.totalItemsCount > 0 &&
                lazyGridState.layoutInfo.totalItemsCount > threshold &&
                lastVisibleItem.index >= lazyGridState.layoutInfo.totalItemsCount - 1 - threshold
        }
    }
    LaunchedEffect(isBottomReached) {
        val delayPassed = System.currentTimeMillis() - lastCalledTime.longValue > delayMillis
        val totalItemsCount = lazyGridState.layoutInfo.totalItemsCount
        // Checks isBottomReached because the effect also reruns when the flag turns false.
        if ((delayPassed or (lastTotalItemsCount.intValue != totalItemsCount)) and enabled and isBottomReached) {
            onLoadMore()
            lastCalledTime.longValue = System.currentTimeMillis()
            lastTotalItemsCount.intValue = totalItemsCount
        }
    }
}
