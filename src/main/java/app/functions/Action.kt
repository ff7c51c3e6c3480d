package app.functions

/** A task or callback that takes nothing and returns nothing. */
typealias Action = () -> Unit
