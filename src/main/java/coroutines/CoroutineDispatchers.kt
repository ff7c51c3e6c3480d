package coroutines

import app.coroutines.internal.MainDispatcher
import schedulers.ComputationScheduler
import schedulers.IoScheduler

class CoroutineDispatchers(
    io: IoScheduler,
    // accepted but not kept
    computation: ComputationScheduler,
    main: MainDispatcher
) {
    /**
     * Only io and main are exposed as properties.
     */
    val ioDispatcher: IoScheduler = io
    val mainDispatcher: MainDispatcher = main
}
