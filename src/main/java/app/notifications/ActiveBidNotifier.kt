/*
 * Builds and posts Android notifications for an active auction bid, with custom collapsed and
 * expanded views, a countdown to the auction's end, and broadcast actions to bid or to remove the
 * notification. Constructing the class registers the "ACTIVE_BID" channel on Android O and later,
 * and every notification built here targets that channel. showNotification posts under the fixed
 * id 1 and records the auction id. updateNotification compares against that recorded id to choose
 * between overwriting id 1 and posting a separate notification. Both go through buildNotification,
 * which fetches the product image synchronously before assembling the views.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.brasario.models.auction.Price
import com.bumptech.glide.Glide
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import logging.Logger
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.activebid.model.ActiveBidAuction
import pricing.PriceFormatter
import time.TimeProvider
import time.TimeUtils

/**
 * Handles Android notification presentation and intent interaction for active bid notifications.
 */
class ActiveBidNotifier(
    @JvmField val context: Context,
    @JvmField val baseUrl: String,
    @JvmField val timeProvider: TimeProvider,
    @JvmField val notificationManager: NotificationManagerCompat,
) {
    /**
     * The followed auctions by auction id. Thread-safe map: null keys and values are rejected.
     */
    @JvmField
    val cache = ConcurrentHashMap<String, ActiveBidAuction>()

    /**
     * Holds the auction id last posted by showNotification and stays null until the first show.
     * updateNotification reads it to decide whether to reuse notification id 1.
     */
    @JvmField
    var lastNotifiedAuctionId: String? = null

    /**
     * Channels only exist from API 26. On older versions NotificationCompat ignores the channel id
     * passed to the builder.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    /**
     * The channel id must equal the one given to NotificationCompat.Builder below. High importance
     * is what lets the heads-up view appear on O and later.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "ACTIVE_BID",
            context.getString(R.string.active_bid_channel_title),
            NotificationManager.IMPORTANCE_HIGH,
        )
        channel.description = context.getString(R.string.active_bid_channel_description)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Assembles one notification from a single auction snapshot. The two bid buttons offer the
     * current price plus 1 and plus 2, so a current bid of 40 yields buttons for 41 and 42.
     */
    fun buildNotification(activeBid: ActiveBidAuction): Notification {
        // Debug trace without message arguments
        Logger.log()
        // Used as the content intent's request code, so rebuilding for the same auction replaces
        // its earlier PendingIntent through FLAG_UPDATE_CURRENT.
        val notificationId = activeBid.notificationId
        // The page URL is baseUrl followed directly by the auction path, with no separator
        // inserted between them.
        val intent =
            Intent(Intent.ACTION_VIEW).setData(Uri.parse(baseUrl + activeBid.auction.path))
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                pendingIntentFlags(),
            )

        // Long.hashCode folds the current millisecond value into an Int request code, which keeps
        // this broadcast apart from those built in earlier calls.
        val removePendingIntent =
            PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().hashCode(),
                Intent("REMOVE_ACTIVE_BID_NOTIFICATION")
                    .putExtra("LOT_ID_EXTRA", activeBid.auction.id),
                pendingIntentFlags(),
            )

        // Indexes 0 and 1 are read below, one per bid button and its BID_EXTRA: the two amounts
        // right above the current bid.
        val nextBids = listOf(activeBid.currentBid.price + 1, activeBid.currentBid.price + 2)

        // This can get the same request code as the remove intent when both are built in one
        // millisecond. The different action still keeps the two PendingIntents separate.
        val updateBidOneIntent =
            PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().hashCode(),
                Intent("INCREASE_CURRENT_BID")
                    .putExtra("LOT_ID_EXTRA", activeBid.auction.id)
                    .putExtra("BID_EXTRA", nextBids[0]),
                pendingIntentFlags(),
            )

        // Offset keeps the request code apart from the first bid intent created in the same millisecond
        val updateBidTwoIntent =
            PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().hashCode() + 1,
                Intent("INCREASE_CURRENT_BID")
                    .putExtra("LOT_ID_EXTRA", activeBid.auction.id)
                    .putExtra("BID_EXTRA", nextBids[1]),
                pendingIntentFlags(),
            )

        // The collapsed layout serves as both the normal and the heads-up content view, and the
        // expanded layout adds the leader line.
        val remoteViews =
            RemoteViews(context.packageName, R.layout.layout_active_bid_collapsed)
        val remoteViewsExpanded =
            RemoteViews(context.packageName, R.layout.layout_active_bid_expanded)

        // When productImage is null, nothing is loaded and loadedImage stays null. get() blocks,
        // so this runs off the main thread; a failed load also leaves loadedImage null.
        val productImage = activeBid.auction.images.firstOrNull()?.largestVariantUrl
        val loadedImage = productImage?.let {
            runCatching { Glide.with(context).asBitmap().load(it).submit().get() }.getOrNull()
        }

        // The same formatted current-bid label fills both layouts.
        val currentBid = activeBid.currentBid.price
        val remoteLabel = context.getString(
            R.string.active_bid_current_bid_kt_remote,
            PriceFormatter.format(Price(currentBid), context),
        )
        // When the user leads, the localized "you" text is shown. Otherwise the leader's first and
        // last names are joined with a space, skipping whichever is null, so a null first name and
        // a last name "B" give "B".
        val highestBidText = if (activeBid.isHighestBidder()) {
            context.getString(
                R.string.active_bid_highest_bid_kt_you,
            )
        } else {
            listOfNotNull(activeBid.currentBid.customer.firstName, activeBid.currentBid.customer.lastName).joinToString(" ")
        }
        val bidText =
            context.getString(
                R.string.active_bid_expanded_kt_remote,
                highestBidText,
            )
        // The background is green when the user leads and red otherwise. It is applied only to the
        // expanded view's highest_bid field.
        val color = if (activeBid.isHighestBidder()) R.drawable.green_background else R.drawable.red_background

        remoteViews.setTextViewText(R.id.products_placeholder, activeBid.auction.title)
        remoteViews.setTextViewText(R.id.current_bid_placeholder, remoteLabel)
        remoteViews.setImageViewBitmap(R.id.products_image, loadedImage)
        loadedImage?.let {
            remoteViews.setImageViewBitmap(
                R.id.products_image,
                it,
            )
        }

        remoteViewsExpanded.setTextViewText(R.id.products_placeholder, activeBid.auction.title)
        remoteViewsExpanded.setTextViewText(R.id.current_bid_placeholder, remoteLabel)
        remoteViewsExpanded.setImageViewBitmap(R.id.products_image, loadedImage)
        remoteViewsExpanded.setTextViewText(R.id.highest_bid, bidText)
        remoteViewsExpanded.setInt(R.id.highest_bid, "setBackgroundResource", color)
        loadedImage?.let { remoteViewsExpanded.setImageViewBitmap(R.id.products_image, it) }

        // Tints the notification and every action label with the same red.
        val accentColor = ContextCompat.getColor(context, R.color.red)

        val builder =
            NotificationCompat.Builder(context, "ACTIVE_BID").apply {
                setSmallIcon(R.drawable.ic_notification_dark)
                setStyle(NotificationCompat.BigTextStyle())
                // Grouping under "ACTIVE_BID_GROUP" lets the system bundle several auction
                // notifications together.
                setGroup("ACTIVE_BID_GROUP")
                setContentTitle(activeBid.auction.title)
                setCustomContentView(remoteViews)
                setCustomBigContentView(remoteViewsExpanded)
                setCustomHeadsUpContentView(remoteViews)
                setAutoCancel(true)
                setColor(accentColor)
                // abs gives the distance in milliseconds between now and the current bid's time,
                // whichever side of now that time falls on.
                val sinceBid = abs(TimeUtils.millisUntil(timeProvider, activeBid.currentBid.time.time))
                // A notification re-alerts only for a fresh over-bid. If wasJustOverBid is set and
                // the bid is 12000 ms old, overBid is true and setOnlyAlertOnce(false) lets the
                // update sound again. At 45000 ms the update stays silent.
                val overBid =
                    activeBid.wasJustOverBid && sinceBid < 30000
                setOnlyAlertOnce(!overBid)
                setContentIntent(pendingIntent)
                setPriority(NotificationCompat.PRIORITY_HIGH)

                // The bid buttons appear only when canBid is true, while the remove button is
                // always added.
                if (activeBid.canBid) {
                    addAction(
                        0,
                        buildSpannedString { color(accentColor) { append(
                            context.getString(
                                R.string.active_bid_action_kt_bid,
                                PriceFormatter.format(Price(nextBids[0]), context),
                            ),
                        ) } },
                        updateBidOneIntent,
                    )
                    addAction(
                        0,
                        buildSpannedString { color(accentColor) { append(
                            context.getString(
                                R.string.active_bid_action_kt_bid,
                                PriceFormatter.format(Price(nextBids[1]), context),
                            ),
                        ) } },
                        updateBidTwoIntent,
                    )
                }
                addAction(
                    0,
                    buildSpannedString { color(accentColor) { append(context.getString(R.string.active_bid_action_kt_remove)) } },
                    removePendingIntent,
                )
                // The chronometer countdown extra requires API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val diff =
                        TimeUtils.millisUntil(timeProvider, activeBid.auction.expireTime.time)
                    // Only auctions with more than one second remaining get a countdown. Expired
                    // or nearly expired auctions show no timer.
                    if (diff > 1000) {
                        setUsesChronometer(true)
                        extras.putBoolean(Notification.EXTRA_CHRONOMETER_COUNT_DOWN, true)
                        setShowWhen(true)
                        // The end time is converted to the device clock as the system time plus
                        // the remaining milliseconds from timeProvider. With 90000 ms left, the
                        // chronometer counts down from 1:30.
                        setWhen(System.currentTimeMillis() + TimeUtils.millisUntil(timeProvider, activeBid.auction.expireTime.time))
                    }
                }
            }
        return builder.build()
    }

    /**
     * Always posts under the null tag and id 1, replacing whatever that slot showed. It then
     * records the auction so that later updates for it land in the same slot.
     */
    fun showNotification(auction: ActiveBidAuction) {
        // Debug trace without message arguments
        Logger.log()
        val notification = buildNotification(auction)
        notificationManager.notify(null, 1, notification)
        lastNotifiedAuctionId = auction.auction.id
    }

    /**
     * The auction last shown through showNotification is updated in place under id 1. Any other
     * auction goes under notificationId.hashCode(), which for an Int is the value itself, so the
     * shown one is not replaced.
     */
    fun updateNotification(activeBid: ActiveBidAuction) {
        val notification = buildNotification(activeBid)
        val isAuctionNotification = activeBid.auction.id == lastNotifiedAuctionId
        if (isAuctionNotification) {
            notificationManager.notify(
                null,
                1,
                notification,
            )
        } else {
            notificationManager.notify(
                null,
                activeBid.notificationId.hashCode(),
                notification,
            )
        }
    }

    companion object {
        /**
         * FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT makes a matching existing
         * PendingIntent take the new extras, such as fresh BID_EXTRA amounts.
         */
        @JvmStatic
        fun pendingIntentFlags(): Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
    }
}
