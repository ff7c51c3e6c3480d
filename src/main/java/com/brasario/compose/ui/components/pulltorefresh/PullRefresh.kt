package com.brasario.compose.ui.components.pulltorefresh

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pull to refresh driven by the scroll deltas a list leaves over: [nestedScrollConnection] turns
 * a pull past the list's top into the indicator's distance, and a release past the threshold
 * calls onRefresh. The indicator is Material 3's, held in [indicatorState].
 */
@OptIn(ExperimentalMaterial3Api::class)
class PullRefreshState internal constructor(
    private val scope: CoroutineScope,
    val indicatorState: PullToRefreshState,
    private val thresholdPx: Float,
) {
    internal var refreshing by mutableStateOf(false)
    internal var enabled = true
    internal var onRefresh: () -> Unit = {}
    private var distance = 0f

    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            // While pulled, scrolling back up first takes back the pull.
            if (source != NestedScrollSource.UserInput || available.y >= 0 || distance <= 0f) return Offset.Zero
            val taken = maxOf(available.y, -distance)
            pull(taken)
            return Offset(0f, taken)
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            if (!enabled || refreshing || source != NestedScrollSource.UserInput || available.y <= 0) return Offset.Zero
            pull(available.y / 2)
            return Offset(0f, available.y)
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            if (distance <= 0f) return Velocity.Zero
            val release = distance >= thresholdPx
            distance = 0f
            if (release) {
                onRefresh()
                indicatorState.animateToThreshold()
            } else {
                indicatorState.animateToHidden()
            }
            return available
        }
    }

    private fun pull(delta: Float) {
        distance = (distance + delta).coerceAtLeast(0f)
        scope.launch { indicatorState.snapTo(distance / thresholdPx) }
    }
}

/** A [PullRefreshState] calling [onRefresh] on a release past the threshold while [enabled] and not [refreshing]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPullRefreshState(refreshing: Boolean, onRefresh: () -> Unit, enabled: Boolean = true): PullRefreshState {
    val scope = rememberCoroutineScope()
    val indicatorState = rememberPullToRefreshState()
    val thresholdPx = with(LocalDensity.current) { PullToRefreshDefaults.PositionalThreshold.toPx() }
    val state = remember(scope, indicatorState, thresholdPx) { PullRefreshState(scope, indicatorState, thresholdPx) }
    SideEffect {
        state.refreshing = refreshing
        state.enabled = enabled
        state.onRefresh = onRefresh
    }
    // The indicator stays at the threshold while refreshing and goes away when it ends.
    LaunchedEffect(refreshing) {
        if (refreshing) indicatorState.animateToThreshold() else indicatorState.animateToHidden()
    }
    return state
}

/** Material 3's pull indicator for [state]: follows the pull, spins while refreshing. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshIndicator(state: PullRefreshState, modifier: Modifier = Modifier) {
    PullToRefreshDefaults.Indicator(state = state.indicatorState, isRefreshing = state.refreshing, modifier = modifier)
}
