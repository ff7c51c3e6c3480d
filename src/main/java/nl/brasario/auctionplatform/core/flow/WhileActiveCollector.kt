/*
 * Collects the upstream for flatMapLatestWhileActive, letting only the newest inner flow run and
 * send into the shared producer scope. The active flag is false while an inner collection runs,
 * and restarting is true once the upstream has completed. Whichever finishes last closes the
 * channel.
 */
package nl.brasario.auctionplatform.core.flow

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WhileActiveCollector<T, R>(
    private val job: Ref.ObjectRef<Job?>,
    private val active: AtomicBoolean,
    private val scope: ProducerScope<R>,
    private val block: suspend (value: T) -> Flow<R>,
    private val restarting: AtomicBoolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Cancel the previous inner collection and wait until it has stopped
        job.element?.let {
            it.cancel()
            it.join()
        }
        // Cleared before launching, so an upstream that completes meanwhile leaves closing to this
        // inner collection.
        active.set(false)
        job.element =
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                block(value).collect { scope.send(it) }
                // Reached only after the inner flow completes.
                active.set(true)
                if (restarting.get()) scope.close()
            }
    }
}
