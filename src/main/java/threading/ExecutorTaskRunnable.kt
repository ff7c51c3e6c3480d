/*
 * Runs one task on a thread-pool thread, catching and logging any Exception it throws instead of
 * letting it reach the executor.
 */
package threading

import app.functions.Action
import app.result2.LogTags
import app.result2.Logger2

class ExecutorTaskRunnable(
    private val executor: ThreadPoolDispatcher,
    private val task: Action,
    private val kind: Int
) : Runnable {
    override fun run() {
        try {
            task()
        } catch (e: Exception) {
            Logger2.e(LogTags.DEFAULT, "Exception while dispatching task", e)
        }
    }
}
