/*
 * Runs tasks on a scheduled thread pool whose threads come from NamedThreadFactory, which reads
 * this object's thread group and counter. Positive delays are scheduled in milliseconds, all
 * others are executed at once, and each task is wrapped in an ExecutorTaskRunnable that logs
 * exceptions.
 */
package threading

import app.functions.Action
import app.time.TimeUtils
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** A dispatcher which uses a [java.util.concurrent.ThreadPoolExecutor] */
class ThreadPoolDispatcher : Dispatcher {

    companion object {
        @JvmField
        public val CORE_COUNT = Runtime.getRuntime().availableProcessors()
    }

    internal val threadGroup: ThreadGroup
    /**
     * Incremented by NamedThreadFactory for each new thread; it starts at 0, so the first thread
     * is numbered 1.
     */
    internal val threadCounter = AtomicInteger(0)

    private val executor: ScheduledThreadPoolExecutor

    constructor(maxConcurrentTasks: Int?, name: String) {
        // Null means one thread per available processor; for example, 8 processors give a pool of
        // 8.
        val maxConcurrent = maxConcurrentTasks ?: CORE_COUNT

        // Zero or negative limits are rejected before any thread group or pool is created.
        if (maxConcurrent < 1) {
            throw IllegalArgumentException("Invalid number of max concurrent tasks: $maxConcurrent")
        }

        this.threadGroup = ThreadGroup(name)
        this.executor = ScheduledThreadPoolExecutor(
            maxConcurrent, NamedThreadFactory(this, name)
        )
        // The maximum is set equal to the core size, so the pool holds exactly maxConcurrent
        // threads at most.
        executor.maximumPoolSize = maxConcurrent
    }

    override fun postDelayed(delay: Double, task: Action) {
        if (delay > 0) {
            val delayMs = TimeUtils.toMillis(delay)

            executor.schedule(
                ExecutorTaskRunnable(this, task, 0),
                delayMs,
                TimeUnit.MILLISECONDS
            )
        } else {
            executor.execute(ExecutorTaskRunnable(this, task, 1))
        }
    }
}
