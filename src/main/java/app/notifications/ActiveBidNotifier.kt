package app.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import builders.NotificationBuilderProvider
import colors.ResourceColors
import colorspace.NotificationChannelFactory
import com.brasario.models.auction.Price
import com.google.gson.internal.d_2
import compat.NotificationCompatHelper
import images.ImageLoader
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import logging.Logger
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.activebid.model.ActiveBidAuction
import notificationsupport.BigTextStyle
import notificationsupport.NotificationBuilder
import notificationsupport.NotificationChannelRegistrar
import notificationsupport.NotificationManagerCompat
import pricing.PriceFormatter
import styling.TextStyler
import time.TimeProvider
import time.TimeUtils

/**
 * Handles Android notification presentation and intent interaction for active bid notifications.
 */
internal class ActiveBidNotifier(
    @JvmField val context: Context,
    @JvmField val baseUrl: String,
    gson: d_2,
    @JvmField val timeProvider: TimeProvider,
    @JvmField val notificationManager: NotificationManagerCompat,
    @JvmField val builderProvider: NotificationBuilderProvider,
) {
    /**
     * Thread-safe map: null keys and values are rejected.
     */
    @JvmField
    val cache = ConcurrentHashMap<Any, Any>()

    /**
     * Set by showNotification; updateNotification compares against it to decide which notification
     * id to reuse.
     */
    @JvmField
    var lastNotifiedAuctionId: String? = null

    /**
     * Notification channels exist only from API 26, so older devices skip channel setup.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    private fun createNotificationChannel() {
        NotificationCompatHelper.prepareChannels()
        val channel = NotificationChannelFactory.create(context.getString(R.string.active_bid_channel_title))
        channel.description = context.getString(R.string.active_bid_channel_description)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelRegistrar.register(notificationManager.platformManager, channel)
        }
    }

    /**
     * Builds the notification without posting it; showNotification and updateNotification decide
     * the id.
     */
    fun buildNotification(activeBid: ActiveBidAuction): Notification {
        // Debug trace without message arguments
        Logger.debug(arrayOf<Any>())
        val notificationId = activeBid.notificationId
        val intent =
            Intent(Intent.ACTION_VIEW).setData(Uri.parse(baseUrl + activeBid.auction.path))
        // The request code is the bid's notificationId, and FLAG_UPDATE_CURRENT makes a rebuild
        // for the same bid refresh the existing PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                pendingIntentFlags(),
            )

        // The request code follows the clock. Its action differs from the bid intents, so sharing
        // a millisecond with them does not merge them.
        val removePendingIntent =
            PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().hashCode(),
                Intent("REMOVE_ACTIVE_BID_NOTIFICATION")
                    .putExtra("LOT_ID_EXTRA", activeBid.auction.id),
                pendingIntentFlags(),
            )

        // Indexes 0 and 1 are read below, one per bid button and its BID_EXTRA.
        val nextBids =
            d_2.p(
                activeBid.currentBid.amount,
                activeBid.auction.minimumBidIncrement,
                1,
                Int.MAX_VALUE,
            )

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

        val remoteViews =
            RemoteViews(context.packageName, R.layout.layout_active_bid_collapsed)
        val remoteViewsExpanded =
            RemoteViews(context.packageName, R.layout.layout_active_bid_expanded)

        // When productImage is null, nothing is loaded and loadedImage stays null.
        val productImage = kotlin.collections.e_2.A0(activeBid.auction.localImages)
        val loadedImage = productImage?.let { ImageLoader.loadBitmap(it, context) }

        val currentBid = activeBid.currentBid.amount
        val remoteLabel = context.getString(
            R.string.active_bid_current_bid_kt_remote,
            PriceFormatter.format(Price(currentBid), context),
        )
        // Shows the user's own label when leading, otherwise the leading bidder's username.
        val highestBidText = if (activeBid.isHighestBidder) {
            context.getString(
                R.string.active_bid_highest_bid_kt_you,
            )
        } else {
            activeBid.currentBid.bidder.username
        }
        val bidText =
            context.getString(
                R.string.active_bid_expanded_kt_remote,
                highestBidText,
            )
        // Green when the user leads, red otherwise. It is applied only to the expanded layout.
        val color = if (activeBid.isHighestBidder) R.drawable.green_background else R.drawable.red_background

        remoteViews.setTextViewText(R.id.products_placeholder, activeBid.auction.name)
        remoteViews.setTextViewText(R.id.current_bid_placeholder, remoteLabel)
        remoteViews.setImageViewBitmap(R.id.products_image, loadedImage)
        loadedImage?.let {
            remoteViews.setImageViewBitmap(
                R.id.products_image,
                it,
            )
        }

        remoteViewsExpanded.setTextViewText(R.id.products_placeholder, activeBid.auction.name)
        remoteViewsExpanded.setTextViewText(R.id.current_bid_placeholder, remoteLabel)
        remoteViewsExpanded.setImageViewBitmap(R.id.products_image, loadedImage)
        remoteViewsExpanded.setTextViewText(R.id.highest_bid, bidText)
        // RemoteViews invokes this by method name in the host process, so the name must match a
        // remotable View method.
        remoteViewsExpanded.setInt(R.id.highest_bid, "setBackgroundResource", color)
        loadedImage?.let { remoteViewsExpanded.setImageViewBitmap(R.id.products_image, it) }

        val accentColor = ResourceColors.getColor(context, R.color.red)

        val builder =
            NotificationBuilderProvider.create(context, "ACTIVE_BID").apply {
                notification.icon = R.drawable.ic_notification_dark
                setStyle(BigTextStyle())
                groupKey = "ACTIVE_BID_GROUP"
                contentTitle = NotificationBuilder.limitCharSequenceLength(activeBid.auction.name)
                contentView = remoteViews
                bigContentView = remoteViewsExpanded
                // Heads-up uses the collapsed layout.
                headsUpContentView = remoteViews
                autoCancel = true
                this.color = accentColor
                // abs makes the window symmetric: a bid date 12,000 ms before or after now both
                // give 12000.
                val sinceBid = abs(TimeUtils.millisUntil(timeProvider, activeBid.currentBid.bidDate.time))
                val overBid =
                    activeBid.wasJustOverBid && sinceBid < 30000
                // Re-alerts only when the user was overbid less than 30 s ago. Other rebuilds
                // update silently.
                onlyAlertOnce = !overBid
                contentIntent = pendingIntent
                priority = 1

                // Bid buttons appear only when bidding is allowed. The remove action is always
                // added.
                if (activeBid.canBid) {
                    addAction(
                        0,
                        TextStyler.colorize(
                            accentColor,
                            context.getString(
                                R.string.active_bid_action_kt_bid,
                                PriceFormatter.format(Price(nextBids[0]), context),
                            ),
                        ),
                        updateBidOneIntent,
                    )
                    addAction(
                        0,
                        TextStyler.colorize(
                            accentColor,
                            context.getString(
                                R.string.active_bid_action_kt_bid,
                                PriceFormatter.format(Price(nextBids[1]), context),
                            ),
                        ),
                        updateBidTwoIntent,
                    )
                }
                addAction(
                    0,
                    TextStyler.colorize(
                        accentColor,
                        context.getString(R.string.active_bid_action_kt_remove),
                    ),
                    removePendingIntent,
                )
                // EXTRA_CHRONOMETER_COUNT_DOWN is available only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val diff =
                        TimeUtils.millisUntil(timeProvider, activeBid.auction.endDate.time)
                    // No countdown when 1 s or less remains. The notification keeps its default
                    // time.
                    if (diff > 1000) {
                        usesChronometer = true
                        getExtras().putBoolean(Notification.EXTRA_CHRONOMETER_COUNT_DOWN, true)
                        showWhen = true
                        // Anchored to the device clock, which the chronometer also uses. With
                        // 90,000 ms left, `when` lies 90 s ahead and the countdown reaches zero at
                        // the auction end.
                        notification.`when` = System.currentTimeMillis() + TimeUtils.millisUntil(timeProvider, activeBid.auction.endDate.time)
                    }
                }
            }
        return builder.build()
    }

    fun showNotification(auction: ActiveBidAuction) {
        // Debug trace without message arguments
        Logger.debug(arrayOf<Any>())
        val notification = buildNotification(auction)
        // A null tag and fixed id 1 mean each shown auction replaces the previous one.
        notificationManager.notify(null, 1, notification)
        lastNotifiedAuctionId = auction.auction.id
    }

    fun updateNotification(activeBid: ActiveBidAuction) {
        val notification = buildNotification(activeBid)
        // The last shown auction updates id 1 in place. Others post under notificationId, since an
        // Int's hashCode is its value, so 42 gives id 42.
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
        @JvmStatic
        fun pendingIntentFlags(): Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists from API 23. FLAG_UPDATE_CURRENT replaces the extras of a
                // matching existing PendingIntent.
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
    }
}
