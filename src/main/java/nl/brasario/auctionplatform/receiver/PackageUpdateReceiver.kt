/*
 * After an app update, flushes TypedHolder and then starts SetUAChannelIdService, as a foreground
 * service from Android O on.
 */
package nl.brasario.auctionplatform.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import app.holder.TypedHolder
import timber.log.Timber
import nl.brasario.auctionplatform.service.SetUAChannelIdService

class PackageUpdateReceiver : BroadcastReceiver() {

    override
    fun onReceive(context: Context, intent: Intent) {

        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent.action) {
            Timber.tag("PackageUpdateReceiver")

            // The log call (its message is lost) before the service starts.
            TypedHolder.flushAll()

            // runCatching catches any exception from starting the service and drops it, so a
            // refused start does not crash the receiver.
            runCatching {
                Intent(context, SetUAChannelIdService::class.java).run {
                    when {
                        // From O on, platform rules require a service started this way to call
                        // startForeground soon after it starts.
                        SDK_INT >= O -> context.startForegroundService(this)
                        else -> context.startService(this)
                    }
                }
            }
        }
    }
}
