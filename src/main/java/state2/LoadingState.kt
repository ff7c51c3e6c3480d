/*
 * Pairs a loading status with an optional error, idle and error-free by default.
 */
package state2

import androidx.compose.runtime.Immutable
import com.brasario.compose.ui.state.core.Status

@Immutable
data class LoadingState(
    val status: Status = Status.Idle,
    val error: Throwable? = null,
)
