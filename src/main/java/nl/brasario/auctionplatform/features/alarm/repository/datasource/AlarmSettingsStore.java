/*
 * Persists the automatic-alarm flag in a typed AlarmSettings DataStore, exposing a suspend-style
 * method that Java code can call.
 */
package nl.brasario.auctionplatform.features.alarm.repository.datasource;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.datastore.core.DataStore;

import com.brasario.models.user.alarm.AlarmSettings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AlarmSettingsStore {
    public final DataStore<AlarmSettings> dataStore;

    public AlarmSettingsStore(DataStore<AlarmSettings> dataStore) {
        this.dataStore = dataStore;
    }

    public final Object setAutomaticAlarmEnabled(boolean enabled, Continuation continuation) {
        // updateData runs the lambda as an atomic read-modify-write on the stored AlarmSettings,
        // with the new flag applied.
        Object object = this.dataStore.updateData(new AlarmLocalDataSourceSetAutomaticAlarmEnabledLambda(enabled), continuation);
        // The suspension marker is passed back so the caller suspends. Otherwise the update has
        // finished and Unit is returned.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
