package logging

import timber.log.Timber

/**
 * Error log whose message is only built when a tree is planted.
 */
object Log {

    fun e(message: () -> String) {
        if (Timber.treeCount > 0) {
            Timber.e(message())
        }
    }
}
