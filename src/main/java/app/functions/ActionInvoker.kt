package app.functions

/** A function of one value, as the comparators and helpers that take selectors call it. */
typealias ActionInvoker<T, R> = (T) -> R
