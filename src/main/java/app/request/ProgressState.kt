package app.request

/**
 * The state a request answered with, as [RequestResult] pairs it with whether to retry. Its
 * holders only compare and print it.
 */
interface ProgressState
