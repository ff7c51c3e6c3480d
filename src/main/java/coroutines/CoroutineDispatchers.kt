/*
 * Exposes the IO and main dispatchers given at construction as read-only properties for callers to
 * use.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

class CoroutineDispatchers(
    io: CoroutineDispatcher,
    // accepted but not kept
    computation: CoroutineDispatcher,
    main: MainCoroutineDispatcher
) {
    val ioDispatcher: CoroutineDispatcher = io
    val mainDispatcher: MainCoroutineDispatcher = main
}
