package threading

import app.functions.Action

/** Runs tasks on its queue, now or after a delay in seconds. */
interface TaskDispatcher {
    fun post(task: Action)

    fun postDelayed(delay: Double, task: Action)
}
