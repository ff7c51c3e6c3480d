package nl.brasario.auctionplatform.features.home.repository.datasource;

import runtime.Unit;

import coroutines.Continuation;

import androidx.datastore.core.d_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HomeLocalDataSource {
    public final d_2 dataStore;

    public HomeLocalDataSource(d_2 dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Suspends while the dataStore write runs. The caller gets COROUTINE_SUSPENDED or Unit, never
     * the dataStore's own result.
     */
    public final Object setLanguagePromoShown(Continuation continuation) {
        HomeLocalDataSource$setLanguagePromoShown$2 transform = new HomeLocalDataSource$setLanguagePromoShown$2(2, null);
        Object result = this.dataStore.a(transform, continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        return result == suspended ? result : unit;
    }
}
