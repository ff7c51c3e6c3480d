package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The silent channel `SET_CHANNEL_ID` of the service that registers the push channel after an update
 * (SetUAChannelIdService): made, then configured, then created by the caller.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelFactory {
    const val CHANNEL_ID = "SET_CHANNEL_ID"

    @JvmStatic
    fun createChannel(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Push notifications", NotificationManager.IMPORTANCE_MIN)

    /** No badge and no sound: the notification only stands while the service runs. */
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        channel.setShowBadge(false)
        channel.setSound(null, null)
    }
}
