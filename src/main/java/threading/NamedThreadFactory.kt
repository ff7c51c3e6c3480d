/*
 * Creates pool threads in the dispatcher's thread group, named like "name (thread-1)" from the
 * dispatcher's shared counter, so numbering starts at 1.
 */
package threading

import java.util.concurrent.ThreadFactory

class NamedThreadFactory (
    private val executor: ThreadPoolDispatcher,
    private val name: String
) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        var threadName = "$name (thread-"
        threadName += executor.threadCounter.incrementAndGet()
        threadName += ")"

        return Thread(executor.threadGroup, runnable, threadName)
    }
}
