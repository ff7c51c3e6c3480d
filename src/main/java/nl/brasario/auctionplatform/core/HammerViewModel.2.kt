/*
 * Wraps suspend blocks and flows for subclasses as LiveData or a Flow. Every overload funnels into
 * loadDataFlow(Flow), where a loader exception goes to crashReporter and the stream then ends
 * without a value instead of failing.
 */
package nl.brasario.auctionplatform.core

import crashreporting.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

abstract class HammerViewModel : ViewModel() {
    /**
     * Read only when a loader throws; if it is still unset then, the lateinit access itself
     * throws.
     */
    lateinit var crashReporter: CrashReporter

    fun <T> loadData(
        loadDataBlock: suspend () -> T
    ): LiveData<T> {
        return loadData(flow { emit(loadDataBlock()) })
    }

    fun <T> loadData(
        loader: Flow<T>
    ): LiveData<T> {
        return loadDataFlow(loader)
            .asLiveData()
    }

    fun <T> loadData(
        liveData: MutableLiveData<T>,
        loadDataBlock: suspend () -> T
    ) {
        viewModelScope.launch {
            // Runs in viewModelScope, so collection stops once the view model is cleared.
            loadDataFlow(loadDataBlock).collect { liveData.value = it }
        }
    }

    fun <T> loadDataFlow(
        loadDataBlock: suspend () -> T
    ): Flow<T> {
        return loadDataFlow(flow { emit(loadDataBlock()) })
    }

    fun <T> loadDataFlow(
        loader: Flow<T>
    ): Flow<T> {
        // Failures of the loader are handed to the crash reporter.
        return flow {
            // catch covers only the loader; errors thrown by downstream collectors still
            // propagate.
            loader.catch { crashReporter.logException(it) }
                .collect { emit(it) }
        }
    }

}
