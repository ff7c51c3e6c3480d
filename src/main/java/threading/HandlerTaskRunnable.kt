/*
 * Runs one task on the handler's looper thread, catching and logging any Exception so it does not
 * end message processing there.
 */
package threading

import app.functions.Action
import app.result2.LogTags
import app.result2.Logger2

class HandlerTaskRunnable (
    private val dispatcher: HandlerDispatcher,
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
