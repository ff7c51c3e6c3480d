/*
 * Stores session and settings values in a Preferences DataStore and reads them back with fallbacks
 * for missing keys. Reads map the dataStore.data flow and take its first snapshot, while writes
 * copy the current preferences or go through edit. The property accessors wrap these calls in
 * runBlocking, except the serverTimeOffset setter, which launches its write on GlobalScope.
 * observeSettings turns every snapshot into session preferences and skips values equal to the
 * previous one.
 */
package nl.brasario.auctionplatform.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.brasario.models.common.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.settings.model.NotificationSettings

class HammerStorage(
  private val dataStore: DataStore<Preferences>,
) {
  /**
   * GlobalScope jobs are bound to no lifecycle, so a launched write keeps running after this
   * object is gone.
   */
  private val dispatcher: CoroutineScope = GlobalScope

  /**
   * A missing key yields NotificationSettings.DEFAULTS, as does text that does not parse, so this flow never emits null.
   */
  private val notificationSettingsFlow = dataStore.data.map { preferences ->
    preferences[KEY_NOTIFICATION_SETTINGS]?.let { serializedNotificationSettings ->
      SettingsDataDeserializer.toNotificationSettings(serializedNotificationSettings)
    } ?: NotificationSettings.DEFAULTS
  }

  /**
   * An offset that was never stored reads as 0.
   */
  private val serverTimeOffsetFlow = dataStore.data.map { preferences ->
    preferences[KEY_SESSION_TIME_OFFSET] ?: 0L
  }

  /**
   * updateData writes back a changed copy of the preferences, so keys this method does not set
   * keep their values.
   */
  suspend fun setTokenSessionId(sessionToken: String) {
    dataStore.updateData { preferences ->
      preferences.toMutablePreferences().also { mutablePreferences ->
        mutablePreferences[KEY_TOKEN_SESSION_ID] = sessionToken
      }
    }
  }

  suspend fun setUser(user: User?) {
    dataStore.updateData { preferences ->
      preferences.toMutablePreferences().also { mutablePreferences ->
        mutablePreferences.setUser(user)
      }
    }
  }

  // Reads block the calling thread; writes are fired off without waiting.
  var serverTimeOffset: Long
    get() = runBlocking {
      serverTimeOffsetFlow.first()
    }
    set(value) {
      // launch returns before the edit commits, so a getter call made right after a set can still
      // return the old offset.
      dispatcher.launch {
        dataStore.edit { mutablePreferences ->
          mutablePreferences[KEY_SESSION_TIME_OFFSET] = value
        }
      }
    }

  // Both reads and writes block the calling thread.
  var notificationSettings: NotificationSettings
    get() = runBlocking {
      notificationSettingsFlow.first()
    }
    set(value) {
      // Waits until the new settings are committed, so a following read sees them.
      runBlocking {
        dataStore.edit { mutablePreferences ->
          mutablePreferences[KEY_NOTIFICATION_SETTINGS] = value.serialized()
        }
      }
    }

  suspend fun setVavabid(isVavabid: Boolean) {
    dataStore.updateData { preferences ->
      preferences.toMutablePreferences().also { mutablePreferences ->
        mutablePreferences[KEY_VAVABID_SESSION] = isVavabid
      }
    }
  }

  fun isVavabid(): Boolean {
    // Blocks the caller until the first snapshot arrives, and gives false when the flag was never
    // stored.
    return runBlocking {
      dataStore.data.map { preferences ->
        preferences[KEY_VAVABID_SESSION] ?: false
      }.first()
    }
  }

  /**
   * distinctUntilChanged drops snapshots whose mapped value equals the last one emitted, for
   * example when only unrelated keys changed.
   */
  fun observeSettings() = dataStore.data.map { emptyPreferences ->
    emptyPreferences.toSessionPreferences()
  }.distinctUntilChanged()
}
