/*
 * Fills the given ChannelPayload in place from the channel's state and returns that same object.
 * Opt-in, tags, background flag and platform are always written; device details need feature flag
 * 16, and time zone, locale and SDK version need any enabled feature.
 */
package app.channel

import android.os.Build
import com.urbanairship.UAirship
import com.urbanairship.channel.f_2
import util.StringChecks
import java.util.TimeZone

class ChannelPayloadBuilder(val channel: f_2) : PayloadModifier {
    override fun apply(pendingValue: ChannelPayload): ChannelPayload  {
        val optIn = channel.p
        // Tags go out only for an opted-in channel; otherwise the field is set to null.
        val tags = if (optIn) channel.i() else null

        pendingValue.optIn = optIn
        pendingValue.tags = tags
        pendingValue.backgroundEnabled = channel.j.e

        // Platform codes other than 1 or 2 throw, so no payload is built without a platform.
        when (channel.e.c()) {
            1 -> pendingValue.platform = "amazon"
            2 -> pendingValue.platform = "android"
            else -> throw IllegalStateException("Unable to get platform")
        }

        if (channel.f.isEnabled(16)) {
            UAirship.c()?.versionName?.let { versionName ->
                pendingValue.appVersion = versionName
            }

            pendingValue.advertisingId = StringChecks.advertisingId()
            pendingValue.model = Build.MODEL
            pendingValue.apiVersion = Build.VERSION.SDK_INT
        }

        if (channel.f.isAnyEnabled()) {
            pendingValue.timeZone = TimeZone.getDefault().id

            val locale = channel.localeManager.locale
            if (!StringChecks.isEmpty(locale.country)) {
                pendingValue.country = locale.country
            }

            if (!StringChecks.isEmpty(locale.language)) {
                pendingValue.language = locale.language
            }

            pendingValue.sdkVersion = "17.8.0"
        }

        return pendingValue
    }
}
