package app.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Holds the shared thread pool: one thread per available processor, created on first use. */
object ExecutorProvider {

    private val pool: ThreadPoolExecutor by lazy {
        val threads = Runtime.getRuntime().availableProcessors()
        ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
    }

    @JvmStatic
    fun threadPoolExecutor(): ThreadPoolExecutor = pool
}
