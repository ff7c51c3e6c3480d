/*
 * Writes notification promo details through a DataStore. updatePromoDetails wraps the given
 * details in UpdatePromoDetailsBlock and passes updateData a lambda that hands the current stored
 * value and the continuation to that block, so the stored value becomes whatever the block yields.
 */
package nl.brasario.auctionplatform.features.notificationpromo.repository.datasource;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.datastore.core.DataStore;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import nl.brasario.auctionplatform.features.notificationpromo.model.NotificationPromoDetails;

public final class NotificationPromoLocalDataSource {
    public final DataStore<NotificationPromoDetails> dataStore;

    public NotificationPromoLocalDataSource(DataStore<NotificationPromoDetails> dataStore) {
        this.dataStore = dataStore;
    }

    public final Object updatePromoDetails(NotificationPromoDetails notificationPromoDetails, Continuation continuation) {
        UpdatePromoDetailsBlock transform = new UpdatePromoDetailsBlock(notificationPromoDetails);
        Object result = this.dataStore.updateData(
                (current, cont) -> transform.invoke((NotificationPromoDetails) current, (Continuation) cont), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // The suspension marker is returned so the caller suspends. A completed update's stored
        // value is replaced by Unit.
        return result == suspended ? result : unit;
    }
}
