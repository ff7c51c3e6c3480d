package nl.brasario.auctionplatform.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import crashreporting.CrashReporter
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageState

/**
 * Base of the screen view models. It holds the crash reporter and turns a load into the states a
 * screen shows: loading first, then loaded with the data, or an error that ends the load.
 */
abstract class BaseViewModel private constructor(
    /**
     * Handed to ViewModel as its viewModelScope, so it runs on the main thread and is cancelled
     * when the view model is cleared.
     */
    private val scope: CoroutineScope,
) : ViewModel(scope) {

    constructor() : this(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))

    /**
     * Set by the dependency wiring after the view model is built. Until it is set, failures of a
     * load still reach the error state but are not reported.
     */
    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Loading, then one loaded state per value of the source. A failure emits one error state and
     * ends the LiveData. Collection starts when the LiveData is first observed and lasts until the
     * view model is cleared.
     */
    protected fun <T> asLiveData(source: Flow<T>): LiveData<MessageState<T>> =
        object : MutableLiveData<MessageState<T>>() {
            private var job: Job? = null

            override fun onActive() {
                if (job == null) {
                    job = scope.launch { withStates(source).collect { value = it } }
                }
            }
        }

    /**
     * Runs the block once the LiveData is first observed: loading, then loaded with its result or
     * an error.
     */
    protected fun <T> loadLiveData(block: suspend () -> T): LiveData<MessageState<T>> =
        asLiveData(flow { emit(block()) })

    /**
     * Runs the block at once in the view model's scope and posts loading, then loaded or error, into the
     * given LiveData. Clearing the view model cancels the block and posts nothing more.
     */
    protected fun <T> launchWithState(liveData: MutableLiveData<MessageState<T>>, block: suspend () -> T) {
        scope.launch {
            withStates(flow { emit(block()) }).collect { liveData.value = it }
        }
    }

    private fun <T> withStates(source: Flow<T>): Flow<MessageState<T>> =
        source.map<T, MessageState<T>> { MessageLoadedState(it) }
            .onStart { emit(MessageLoadingState) }
            .catch { e ->
                // Errors other than exceptions (out of memory and the like) are not a load
                // failure and are rethrown. Cancellation passes through catch untouched.
                if (e !is Exception) throw e
                report(e)
                emit(MessageErrorState(e))
            }

    /**
     * A lost or failing connection is expected on a phone and is not reported; every other
     * failure is.
     */
    private fun report(e: Exception) {
        if (e !is IOException && ::crashReporter.isInitialized) {
            crashReporter.report(e)
        }
    }
}
