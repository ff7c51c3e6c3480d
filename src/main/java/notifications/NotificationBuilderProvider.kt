package notifications

import android.content.Context
import androidx.core.app.NotificationCompat

/** Makes the notification builders of the app's services, each on its channel. */
class NotificationBuilderProvider {
    fun create(context: Context, channelId: String): NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
}
