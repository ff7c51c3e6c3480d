package airship.config

import android.os.Build
import app.airship.AirshipInstanceHolder
import app.autocomplete.AutoCompleteRepository
import app.executor.PreferenceDataStore
import app.holder.TypedHolder
import app.push.ExpandableBidLayoutBinding
import app.remoteconfig.RemoteAirshipConfig
import app.restart.AppRestarter
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Gives access to the Airship config options, the remote config stored in the preferences
 * and the platform.
 *
 * @param airship Holder of the [UAirship] instance whose config options are used.
 * @param httpClient The HTTP client kept with this config.
 * @param dataStore The preferences the remote config is read from.
 * @param configSource Supplies the platform.
 */
class AirshipRemoteConfigProvider(
    val airship: AirshipInstanceHolder,
    override val httpClient: com.urbanairship.http.a_2,
    dataStore: PreferenceDataStore,
    val configSource: AutoCompleteRepository
) : AirshipConfigSource {

    val listeners = CopyOnWriteArrayList<Any>()
    val configCache: ExpandableBidLayoutBinding = ExpandableBidLayoutBinding().apply {
        preferences = dataStore
        lock = Any()
    }

    override val configOptions: AirshipConfigOptions get() = (airship.instance as UAirship).d

    // Reads the stored remote config once and keeps it in the cache.
    val remoteConfig: RemoteAirshipConfig
        get() {
            val cache = configCache
            // Holding the cache lock makes concurrent first readers wait, so only one of them
            // parses the stored value.
            return synchronized(cache.lock) {
                var config = cache.cachedConfig as RemoteAirshipConfig?
                if (config == null) {
                    val value = (cache.preferences as PreferenceDataStore)
                        .getJsonValue("com.urbanairship.config.REMOTE_CONFIG_KEY")
                    config = AppRestarter.remoteConfigFromJson(value.m())
                    cache.cachedConfig = config
                }
                config
            }
        }
    val remoteDataUrl: TypedHolder get() = TypedHolder(
        chooseNonEmpty(remoteConfig.dataConfig?.url, configOptions.c, remoteDataEnabled)
    )
    /**
     * Set during construction from the config options, after configCache; false on devices whose
     * manufacturer is huawei in any letter case.
     */
    val remoteDataEnabled: Boolean = !Build.MANUFACTURER.equals("huawei", true)
            && !configOptions.A && (configOptions.C == null)

    val maxRetries: Int
        get() = configSource.resolvePlatform().toInt()

    companion object {
        @JvmStatic
        fun chooseNonEmpty(primary: String?, default: String?, defaultEnabled: Boolean): String? {
            return if (!primary.isNullOrEmpty()) primary else if (defaultEnabled && !default.isNullOrEmpty()) default else null
        }
    }
}
