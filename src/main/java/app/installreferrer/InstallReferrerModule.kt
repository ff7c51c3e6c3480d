/*
 * Reads the install referrer once, when the module is constructed, and copies the referrer string
 * and two timestamps into the Tealium data layer. The constructor starts an asynchronous
 * connection; only an OK setup response triggers handleReferrerDetails and then ends the
 * connection. The enabled flag is just stored and reported through Module.
 */
package app.installreferrer

import app.tealium.Module
import app.tealium.TealiumContext
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import modules.ModuleDescriptor
import storage.Expiry

class InstallReferrerModule(
    private val context: TealiumContext,
) : Module {
    private var enabled = true

    /**
     * Built from the application object held in the Tealium config.
     */
    private val client = InstallReferrerClient.newBuilder(context.config.application).build()

    init {
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    handleReferrerDetails(client.installReferrer)
                    client.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() = Unit
        })
    }

    fun handleReferrerDetails(details: ReferrerDetails) {
        // An empty referrer writes nothing, and that includes both timestamps.
        if (details.installReferrer.isEmpty()) {
            return
        }

        details.installReferrer?.let {
            // Only the referrer string passes Expiry.FOREVER; the timestamp writes pass no expiry,
            // so putLong's default applies.
            context.dataLayer.putString(
                key = "install_referrer",
                value = it,
                expiry = Expiry.FOREVER,
            )
        }

        details.installBeginTimestampSeconds.let {
            context.dataLayer.putLong(
                key = "install_referrer_begin_timestamp",
                value = it,
            )
        }

        details.referrerClickTimestampSeconds.let {
            context.dataLayer.putLong(
                key = "install_referrer_click_timestamp",
                value = it,
            )
        }
    }

    override val name = "InstallReferrer"

    override fun isEnabled() = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        @JvmField
        val factory = ModuleDescriptor(1)

        const val MODULE_VERSION = "1.1.1"
    }
}
