package compat

import android.content.BroadcastReceiver
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Registers receivers the way newer Android versions require, with the exported flag given.
 */
object NotificationCompatHelper {

    /**
     * For broadcasts sent by other apps, such as Google Play services' SMS retriever, so the
     * receiver is exported; only senders holding the retriever's SEND_PERMISSION reach it.
     */
    @JvmStatic
    fun registerReceiver(context: ContextWrapper, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        ContextCompat.registerReceiver(
            context, receiver, filter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED,
        )
}
