/*
 * Persists an AuctionFlag record through a DataStore. setLanguagePromoShown applies the transform
 * from getMarkLanguagePromoShown and follows the suspend calling convention through the
 * Continuation it is given.
 */
package nl.brasario.auctionplatform.features.home.repository.datasource;

import app.auction2.AuctionFlag;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.datastore.core.DataStore;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HomeLocalDataSource {
    public final DataStore<AuctionFlag> dataStore;

    public HomeLocalDataSource(DataStore<AuctionFlag> dataStore) {
        this.dataStore = dataStore;
    }

    public final Object setLanguagePromoShown(Continuation continuation) {
        Object result = this.dataStore.updateData(HomeLocalDataSourceSetLanguagePromoShownKt.getMarkLanguagePromoShown(), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // COROUTINE_SUSPENDED is passed up so the caller suspends while the write is pending. A
        // completed result, which is the updated record, is replaced by Unit.
        return result == suspended ? result : unit;
    }
}
