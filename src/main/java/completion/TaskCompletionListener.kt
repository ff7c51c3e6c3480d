package completion

import com.google.android.gms.tasks.Task

/**
 * Called once a task completes, successfully or not.
 */
interface TaskCompletionListener {
    fun onComplete(task: Task<*>)
}
