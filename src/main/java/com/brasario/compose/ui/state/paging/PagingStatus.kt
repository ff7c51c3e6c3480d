package com.brasario.compose.ui.state.paging

/** Where loading the next page of a list stands: nothing asked yet, loading, loaded, failed, or no more pages. */
enum class PagingStatus {
    Idle,
    Loading,
    Success,
    Error,
    Exhausted,
}
