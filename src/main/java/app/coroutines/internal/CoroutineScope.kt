package app.coroutines.internal

/** The coroutine scope of kotlinx.coroutines, by the name the closeable scope holders use. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
