/*
 * Turns an alarm broadcast that carries a lot id into a high-importance notification. onReceive
 * injects its dependencies once, then reads the lot's alarm from AlarmRepository off the main
 * thread inside goAsync. It builds a notification whose tap opens endpoint plus the alarm's url,
 * makes sure the "alarms" channel exists, and posts the notification under an id derived from the
 * lot id. Every string and the notification manager come from the context returned by
 * localizedContext.
 */
package nl.brasario.auctionplatform.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import components.findEntryPoint
import app.di.AppComponent
import app.interop.InteropHelper
import injection.AlarmReceiverInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.utils.goAsync
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepository

class AlarmBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var alarmRepository: AlarmRepository
    @Inject
    lateinit var languageRegionConfigurator: InteropHelper
    @Inject
    lateinit var endpoint: String

    @Volatile
    var initialized = false
    val lock = Any()

    /**
     * Double-checked locking: the volatile flag lets later calls skip the lock, and the second
     * check inside it stops two threads from both injecting. The entry point must implement both
     * AlarmReceiverInjector and AppComponent, or the casts throw ClassCastException.
     */
    fun inject(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    (context.findEntryPoint() as AlarmReceiverInjector as AppComponent).injectAlarmReceiver(this)
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)
        // Without the EXTRA_AUCTION_ID extra the broadcast is ignored and no async work starts.
        intent.getStringExtra("EXTRA_AUCTION_ID")?.let { lotId ->
            val dutchContext = languageRegionConfigurator.localizedContext(context)
            val notificationManager = NotificationManagerCompat.from(dutchContext)
            goAsync(context = Dispatchers.IO) {
                // first() takes the repository's current value for this lot and then stops
                // collecting, so later changes to the alarm are not seen here.
                val alarm = alarmRepository.alarm(lotId).first()
                // Early return if the alarm is null (can happen):
                val notNullAlarm = alarm ?: return@goAsync

                // No separator is inserted, so the slash between endpoint and url must come from
                // one of them.
                val hammerUri = StringBuilder(endpoint)
                    .append(notNullAlarm.url)
                    .toString()
                    .toUri()

                // FLAG_IMMUTABLE only exists from API 23, so older devices get FLAG_UPDATE_CURRENT
                // alone.
                val pendingIntentFlags = if (SDK_INT >= M)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

                val notificationBuilder = NotificationCompat.Builder(dutchContext, "alarms").apply {
                    setContentTitle(dutchContext.getString(R.string.app_name))
                    setSmallIcon(R.drawable.ic_notification)
                    setAutoCancel(true)
                    setSound("android.resource://${dutchContext.packageName}/${R.raw.soft_ding}".toUri())
                    // Every alarm uses request code 1, so these PendingIntents are told apart by
                    // the intent's action and data. Each distinct link gets its own PendingIntent,
                    // and a repeated link reuses and updates the existing one.
                    setContentIntent(
                        PendingIntent
                            .getActivity(
                                dutchContext,
                                1,
                                Intent(Intent.ACTION_VIEW).setData(hammerUri),
                                pendingIntentFlags
                            )
                    )
                    setContentText(notNullAlarm.title)
                    notNullAlarm.image?.let {
                        setLargeIcon(it)
                    }
                }

                // The "alarms" channel is made here, before its notification (nothing else in the app makes it);
                // creating an existing channel again changes nothing.
                notificationManager.createNotificationChannel(
                    NotificationChannelCompat.Builder("alarms", NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName(dutchContext.getString(R.string.alarm_channel_title))
                        .build()
                )

                // Use the lot id's hash as the notification id, so that each lot gets its own notification:
                notificationManager.notify(null, lotId.hashCode(), notificationBuilder.build())
            }
        }
    }

    companion object {

        const val requestCode = 0
    }
}
