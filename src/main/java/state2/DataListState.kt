/*
 * Groups paging state, loading state and optional list data into one immutable value for Compose
 * UI.
 */
package state2

import androidx.compose.runtime.Immutable
import collections.DataCollection

@Immutable
data class DataListState<T>(
    val pagingState: PagingState = PagingState(),
    val loadingState: LoadingState = LoadingState(),
    val data: DataCollection<T>? = null,
)
