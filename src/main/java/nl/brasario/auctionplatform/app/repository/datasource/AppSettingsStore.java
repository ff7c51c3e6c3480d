/*
 * Persists the one-click-bid flag through a datastore, following the Kotlin suspend-function
 * calling convention for callers written in Java.
 */
package nl.brasario.auctionplatform.app.repository.datasource;

import lang.Unit;

import async.Continuation;

import androidx.datastore.core.d_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AppSettingsStore {
    public final d_2 dataStore;

    public AppSettingsStore(d_2 dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Hands dataStore.a an update lambda carrying the new flag. The caller's continuation is
     * passed along so the write can finish asynchronously.
     */
    public final Object setOneClickBidEnabled(boolean enabled, Continuation continuation) {
        Object object = this.dataStore.a(new AppSettingsLocalDataSource$setOneClickBidEnabled$2(enabled, null), continuation);
        // The suspension marker must be returned unchanged so the caller suspends; otherwise the
        // write completed synchronously and Unit is the result.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
