package nl.brasario.auctionplatform.features.alarm.repository.datasource;

import lang.Unit;

import async.Continuation;

import androidx.datastore.core.d_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AlarmSettingsStore {
    public final d_2 dataStore;

    public AlarmSettingsStore(d_2 dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Saves the flag through the data store. Returns the suspension marker while the write is
     * pending, otherwise Unit once it has finished.
     */
    public final Object setAutomaticAlarmEnabled(boolean enabled, Continuation continuation) {
        Object object = this.dataStore.a(new AlarmLocalDataSource$setAutomaticAlarmEnabled$2(enabled, null), continuation);
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
