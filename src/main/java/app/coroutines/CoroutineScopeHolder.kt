/*
 * Wraps a given coroutine context as a closeable scope; close() hands that context to
 * CoroutineUtilsKt.cancel with a null cause.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import app.coroutines.internal.CoroutineUtilsKt
import app.coroutines.internal.CoroutineScope

class CoroutineScopeHolder constructor (override val coroutineContext : CoroutineContext) : AutoCloseable,
    CoroutineScope {

    @Override
    override fun close() {
        CoroutineUtilsKt.cancel(coroutineContext, null)
    }
}
