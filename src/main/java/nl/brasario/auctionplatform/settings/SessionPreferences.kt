package nl.brasario.auctionplatform.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.brasario.models.common.user.User
import com.squareup.moshi.Moshi
import nl.brasario.auctionplatform.settings.model.HammerSettings
import nl.brasario.auctionplatform.settings.model.NotificationSettings

/**
 * The keys under which HammerStorage keeps the session in its preferences file. The user and the
 * notification settings are stored as JSON text.
 */
val KEY_TOKEN_SESSION_ID = stringPreferencesKey("token_session_id")
val KEY_SESSION_TIME_OFFSET = longPreferencesKey("session_time_offset")
val KEY_NOTIFICATION_SETTINGS = stringPreferencesKey("notification_settings")
val KEY_VAVABID_SESSION = booleanPreferencesKey("vavabid_session")
val KEY_USER = stringPreferencesKey("user")

/**
 * Reads the JSON values back with the models' generated adapters. Text that does not parse reads
 * as null, as if the key were missing.
 */
object SettingsDataDeserializer {
    private val moshi: Moshi = Moshi.Builder().build()

    val notificationSettingsAdapter = moshi.adapter(NotificationSettings::class.java)
    val userAdapter = moshi.adapter(User::class.java)

    fun toNotificationSettings(json: String): NotificationSettings? =
        runCatching { notificationSettingsAdapter.fromJson(json) }.getOrNull()

    fun toUser(json: String): User? = runCatching { userAdapter.fromJson(json) }.getOrNull()
}

fun NotificationSettings.serialized(): String = SettingsDataDeserializer.notificationSettingsAdapter.toJson(this)

fun User.serialized(): String = SettingsDataDeserializer.userAdapter.toJson(this)

/**
 * A null user removes the stored one (logout).
 */
fun MutablePreferences.setUser(user: User?) {
    if (user == null) {
        remove(KEY_USER)
    } else {
        this[KEY_USER] = user.serialized()
    }
}

/**
 * The stored session as one settings value; missing keys take HammerSettings' defaults.
 */
fun Preferences.toSessionPreferences(): HammerSettings = HammerSettings(
    serverTimeOffset = this[KEY_SESSION_TIME_OFFSET] ?: 0L,
    sessionToken = this[KEY_TOKEN_SESSION_ID],
    user = this[KEY_USER]?.let { SettingsDataDeserializer.toUser(it) },
    notificationSettings = this[KEY_NOTIFICATION_SETTINGS]?.let { SettingsDataDeserializer.toNotificationSettings(it) }
        ?: NotificationSettings.DEFAULTS,
    useVavabidAccount = this[KEY_VAVABID_SESSION],
)
