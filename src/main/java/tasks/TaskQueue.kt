package tasks

import completion.CompletionSource

/**
 * Sources whose tasks are still running; lock guards pendingSources.
 */
class TaskQueue {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingSources: MutableSet<CompletionSource> = LinkedHashSet()
}
