package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException

/** Coroutine helpers as the closeable scopes call them. */
object CoroutineUtilsKt {
    /** Cancels the job of [context], and with it every child, with [cause] (a default cancellation when null). */
    @JvmStatic
    fun cancel(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)
}
