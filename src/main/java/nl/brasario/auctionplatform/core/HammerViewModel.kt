/*
 * Wraps loading work in message states: a loading state first, then a loaded state holding the
 * result, or an error state when an IOException, HttpException or JsonDataException is thrown. One
 * loadData variant launches a coroutine in viewModelScope and passes each state to k on the given
 * K_2; the others return cold flows. HttpException is always sent to errorReporter,
 * JsonDataException only in the flow path, and other exceptions propagate.
 */
package nl.brasario.auctionplatform.core

import B6.i_2
import androidx.lifecycle.K_2
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.HttpException
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState

abstract class HammerViewModel : BaseViewModel() {

    /**
     * Each call launches a separate coroutine, cancelled together with viewModelScope.
     */
    protected fun <T> loadData(liveData: K_2<Any>, action: suspend () -> T) {
        viewModelScope.launch {
            try {
                liveData.k(MessageLoadingState)
                liveData.k(MessageLoadedState(action()))
            } catch (e: IOException) {
                liveData.k(MessageErrorState(e))
            } catch (e: HttpException) {
                errorReporter.report(e)
                liveData.k(MessageErrorState(e))
            } catch (e: JsonDataException) {
                liveData.k(MessageErrorState(e))
            }
        }
    }

    protected fun <T> loadDataFlow(source: Flow<T>): Flow<Any?> = flow {
        emit(MessageLoadingState)
        try {
            // Exceptions of the three types thrown while collecting source are caught here; the
            // error state is then the last emission and the flow completes.
            emitAll(source.map { data -> MessageLoadedState(data) })
        } catch (e: IOException) {
            i_2.D(arrayOf<Any>())
            emit(MessageErrorState(e))
        } catch (e: HttpException) {
            errorReporter.report(e)
            i_2.D(arrayOf<Any>())
            emit(MessageErrorState(e))
        } catch (e: JsonDataException) {
            errorReporter.report(e)
            i_2.D(arrayOf<Any>())
            emit(MessageErrorState(e))
        }
    }

    /**
     * The action runs again on every collection of the returned flow and yields a single loaded
     * value.
     */
    protected fun <T> loadData(action: suspend () -> T): Flow<Any?> =
        loadDataFlow(flow { emit(action()) })

    protected fun <T> loadDataFlow(action: suspend () -> T): Flow<Any?> =
        loadDataFlow(flow { emit(action()) })
}
