package com.brasario.compose.ui.state.core

/** Where a screen's load stands. */
enum class Status {
    Idle,
    Loading,
    Refreshing,
    Success,
    Error,
}
