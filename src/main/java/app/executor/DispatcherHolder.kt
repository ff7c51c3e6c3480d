package app.executor

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Coroutine dispatcher backed by the shared thread pool executor.
 */
object DispatcherHolder {

    /**
     * Created once on first access, so every caller shares this one executor.
     */
    val dispatcher: ExecutorCoroutineDispatcher = ExecutorProvider.threadPoolExecutor().asCoroutineDispatcher()
}
