package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

/**
 * Receives the SMS retriever broadcast of the SMS user consent API. When a matching message
 * arrives, the consent intent (which asks the user to share that one message) goes to
 * [onConsentIntent]. [kind] names the screen that listens (3 is the phone verification);
 * [logTimeout] also logs the broadcast sent when no message arrived within five minutes.
 */
class SmsBroadcastReceiver(
    private val kind: Int,
    private val onConsentIntent: (Intent) -> Unit,
    private val logTimeout: Boolean,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable(SmsRetriever.EXTRA_STATUS) as Status?
        }
        when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val consentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT) as Intent?
                }
                consentIntent?.let(onConsentIntent)
            }
            CommonStatusCodes.TIMEOUT -> if (logTimeout) Timber.d("SMS consent %d timed out", kind)
        }
    }
}
