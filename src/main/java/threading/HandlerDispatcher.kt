/*
 * Dispatches tasks onto a Handler's looper, either a looper of its own background thread or a
 * given one, wrapping each task in a HandlerTaskRunnable that logs failures.
 */
package threading

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.functions.Action
import app.time.TimeUtils

/**
 * A dispatcher which sends work to the attached handler queue.
 *
 * @property handler The attached handler.
 */
class HandlerDispatcher : Dispatcher {

    private val handler: Handler

    constructor() {
        // The no-argument form starts a named background thread and uses its looper for all posted
        // tasks.
        val handlerThread = HandlerThread("SDK Queue")
        handlerThread.start()

        this.handler = Handler(handlerThread.looper)
    }

    constructor(looper: Looper) {
        this.handler = Handler(looper)
    }

    override fun postDelayed(delay: Double, task: Action) {
        // Positive delays are converted to milliseconds and scheduled; zero, negative or NaN
        // delays post at once.
        if (delay > 0) {
            val delayMs = TimeUtils.toMillis(delay)
            handler.postDelayed(HandlerTaskRunnable(this, task, 0), delayMs)
        } else {
            handler.post(HandlerTaskRunnable(this, task, 1))
        }
    }
}
