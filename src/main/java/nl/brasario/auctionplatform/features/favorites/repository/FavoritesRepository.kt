/*
 * Keeps a local set of favorite ids in step with a remote favorites API. getFavoriteErpIds may
 * first load ids from the API into the local data source, then streams that source so callers see
 * later changes. addFavorite and removeFavorite change the local state before each request and
 * undo the change when the request fails, so every read and write goes through the shared local
 * data source.
 */
package nl.brasario.auctionplatform.features.favorites.repository

import com.brasario.models.common.api.HammerResponse
import com.google.gson.internal.b_2
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import nl.brasario.auctionplatform.features.favorites.FavoritesApiService
import nl.brasario.auctionplatform.features.favorites.repository.datasource.FavoritesLocalDataSource
import crashreporting.CrashReporter
import retrofit2.HttpException
import state3.StateDefaults
import timber.log.Timber

class FavoritesRepository(
    private val localDataSource: FavoritesLocalDataSource,
    private val apiServiceHolder: b_2,
    private val crashReporter: CrashReporter
) {

    /**
     * With refreshFirst=false the API is never called and only local state is emitted;
     * forceRefresh has an effect only when refreshFirst is true.
     */
    fun getFavoriteErpIds(refreshFirst: Boolean, forceRefresh: Boolean) = flow {
        if (refreshFirst) loadFavorites(forceRefresh)
        // Starts with the ids held now (those just loaded, if any), then every later change.
        emitAll(localDataSource.favoriteIds.map { it.items })
    }

    private suspend fun loadFavorites(forceRefresh: Boolean) {
        // Loads only while the local ids still equal StateDefaults.EMPTY, so repeat calls reuse
        // the held ids, while forceRefresh=true always reaches the API.
        if (localDataSource.favoriteIds.value != StateDefaults.EMPTY && !forceRefresh) return
        // A null data field leaves the local ids as they were. These three failure types are
        // logged and not rethrown, so the flow still emits the held ids.
        try {
            (apiServiceHolder.b as FavoritesApiService).getFavoriteErpIds().data?.toSet()
                ?.let { localDataSource.setFavoriteIds(it) }
        } catch (e: IOException) {
            Timber.e(e)
        } catch (e: HttpException) {
            crashReporter.report(e); Timber.e(e)
        } catch (e: JsonDataException) {
            crashReporter.report(e); Timber.e(e)
        }
    }

    fun clear() {
        localDataSource.clear()
    }

    // Updates the local state first and rolls it back when the request fails or returns errors.
    suspend fun addFavorite(favoriteId: String): HammerResponse {
        localDataSource.addFavorite(favoriteId)
        return try {
            with((apiServiceHolder.b as FavoritesApiService).addFavorite(favoriteId)) {
                // A null or empty errors list counts as success; otherwise the add is undone, and
                // the response is still returned to the caller.
                if (!errors.isNullOrEmpty()) localDataSource.removeFavorite(favoriteId)
                this
            }
        } catch (e: IOException) {
            // Only these three exception types are rolled back before being rethrown.
            localDataSource.removeFavorite(favoriteId); throw e
        } catch (e: HttpException) {
            localDataSource.removeFavorite(favoriteId); throw e
        } catch (e: JsonDataException) {
            localDataSource.removeFavorite(favoriteId); throw e
        }
    }

    // Updates the local state first and rolls it back when the request fails or returns errors.
    suspend fun removeFavorite(favoriteId: String): HammerResponse {
        localDataSource.removeFavorite(favoriteId)
        return try {
            with((apiServiceHolder.b as FavoritesApiService).removeFavorite(favoriteId)) {
                // A non-empty errors list re-adds the id, and the response is returned either way.
                if (!errors.isNullOrEmpty()) localDataSource.addFavorite(favoriteId)
                this
            }
        } catch (e: IOException) {
            localDataSource.addFavorite(favoriteId); throw e
        } catch (e: HttpException) {
            localDataSource.addFavorite(favoriteId); throw e
        } catch (e: JsonDataException) {
            localDataSource.addFavorite(favoriteId); throw e
        }
    }
}
