package completion

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A task that is completed by whoever holds this source, with a result or an exception.
 */
class CompletionSource {
    private val source = TaskCompletionSource<Any?>()

    val task: Task<Any?> get() = source.task

    fun setResult(result: Any?) = source.setResult(result)

    fun setException(exception: Exception) = source.setException(exception)

    fun trySetResult(result: Any?): Boolean = source.trySetResult(result)

    fun trySetException(exception: Exception): Boolean = source.trySetException(exception)
}
