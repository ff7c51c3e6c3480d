/*
 * Pairs a paging status with an optional error, starting idle with no error.
 */
package state2

import androidx.compose.runtime.Immutable
import com.brasario.compose.ui.state.paging.PagingStatus

@Immutable
data class PagingState(
    val status: PagingStatus = PagingStatus.Idle,
    val error: Throwable? = null,
)
