package preferences

import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The night mode chosen on the profile screen, one of AppCompatDelegate's MODE_NIGHT_* values. The
 * splash screen applies it at start; until one is chosen the app follows the system.
 */
class NightModePreferences(private val dataStore: DataStore<Preferences>) {

    val nightMode: Flow<Int> = dataStore.data.map { preferences ->
        preferences[KEY_NIGHT_MODE] ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    suspend fun saveNightMode(mode: Int) {
        dataStore.edit { preferences -> preferences[KEY_NIGHT_MODE] = mode }
    }

    private companion object {
        val KEY_NIGHT_MODE = intPreferencesKey("night_mode")
    }
}
