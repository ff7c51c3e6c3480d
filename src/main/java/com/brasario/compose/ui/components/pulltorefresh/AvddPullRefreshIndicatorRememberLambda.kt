package com.brasario.compose.ui.components.pulltorefresh

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * A lambda that resets [refreshingState] and calls [onRefresh] while [pullState] is refreshing.
 *
 * @param pullState The [PullToRefreshState] holding the current pull refresh state.
 * @param onRefresh The function to be called when the state is refreshing.
 * @param refreshingState The state that is reset to false on every call.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AvddPullRefreshIndicatorRememberLambda(
    private val pullState: PullToRefreshState,
    private val onRefresh: () -> Unit,
    private val refreshingState: MutableState<Boolean>
) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * The argument is never read; each call first clears refreshingState, then calls onRefresh
     * only while pullState reports refreshing.
     */
    override fun invoke(isDragging: Boolean) {
        refreshingState.value = false
        // A call made while not refreshing still clears the flag.
        if (pullState.isRefreshing) {
            onRefresh.invoke()
        }
    }
}
