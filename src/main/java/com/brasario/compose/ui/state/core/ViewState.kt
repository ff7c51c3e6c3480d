package com.brasario.compose.ui.state.core

/**
 * A screen's state: the load [status] and, once loaded, its [data].
 */
data class ViewState<T>(
    val status: Status = Status.Success,
    val data: T? = null,
)
