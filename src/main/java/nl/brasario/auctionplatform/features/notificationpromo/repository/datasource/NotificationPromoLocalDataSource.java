package nl.brasario.auctionplatform.features.notificationpromo.repository.datasource;

import runtime.Unit;

import coroutines.Continuation;

import androidx.datastore.core.d_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import nl.brasario.auctionplatform.features.notificationpromo.model.NotificationPromoDetails;

public final class NotificationPromoLocalDataSource {
    public final d_2 dataStore;

    public NotificationPromoLocalDataSource(d_2 dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Writes the given details through the dataStore. The caller sees COROUTINE_SUSPENDED while
     * the write is pending and Unit once it is done.
     */
    public final Object updatePromoDetails(NotificationPromoDetails notificationPromoDetails, Continuation continuation) {
        NotificationPromoLocalDataSource$updatePromoDetails$2 transform = new NotificationPromoLocalDataSource$updatePromoDetails$2(notificationPromoDetails, null);
        Object result = this.dataStore.a(transform, continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        return result == suspended ? result : unit;
    }
}
