package airship.config

import com.urbanairship.AirshipConfigOptions

/**
 * What a remote-config request needs from the Airship config: the config options (for the app
 * key) and the HTTP client the request goes through.
 */
interface AirshipConfigSource {
    val configOptions: AirshipConfigOptions

    val httpClient: com.urbanairship.http.a_2
}
