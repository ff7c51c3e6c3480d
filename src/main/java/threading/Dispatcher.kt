/*
 * Base for task dispatchers: post runs a task through the subclass's postDelayed with zero delay,
 * and MAIN targets the main looper.
 */
package threading

import android.os.Looper
import app.functions.Action

abstract class Dispatcher : TaskDispatcher {

    companion object {
        @JvmField
        val MAIN: HandlerDispatcher

        init {
            com.google.gson.internal.d_2.o()
            MAIN = HandlerDispatcher(Looper.getMainLooper())
        }
    }

    override fun post(task: Action) {
        postDelayed(0.0, task)
    }
}
