package state2

import androidx.compose.runtime.Immutable
import collections.DataCollection

/**
 * Compose can skip recomposition when an equal instance is passed.
 */
@Immutable
data class DataListState(
    val pagingState: PagingState,
    val loadingState: LoadingState,
    val data: DataCollection?,
)
