package com.brasario.compose.ui.state.paging

/** Where the loading of a list's next page stands; Exhausted once the last page is in. */
enum class PagingStatus {
    Idle,
    Loading,
    Success,
    Error,
    Exhausted,
}
