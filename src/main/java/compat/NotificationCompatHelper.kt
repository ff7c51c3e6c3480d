package compat

import android.content.BroadcastReceiver
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Registers receivers the way newer Android versions require, with the exported flag given.
 */
object NotificationCompatHelper {

    /**
     * For broadcasts sent by other apps, such as Google Play services' SMS retriever, so the
     * receiver is exported.
     */
    @JvmStatic
    fun registerReceiver(context: ContextWrapper, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
}
