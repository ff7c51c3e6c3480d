package nl.brasario.auctionplatform.features.activebid.presentation

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.lifecycle.LifecycleService
import app.events.BidUpdateEvent
import app.notifications.ActiveBidNotifier
import app.result.ActiveBidResult
import app.socket.rooms.SocketRoomManager
import time.TimeUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.activebid.SetupActiveBidException
import nl.brasario.auctionplatform.features.activebid.model.ActiveBidAuction
import nl.brasario.auctionplatform.features.activebid.usecase.GetActiveBidAuctionUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidSource
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidUseCase
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.util.ServerTimeProvider
import state.FailurePlaceBid
import timber.log.Timber

/**
 * A service to fetch fresh data about the users current active bid, as well as display a short summary of this in the notification drawer
 */
@AndroidEntryPoint
class ActiveBidService : Hilt_ActiveBidService() {

    companion object {
        private const val DEFAULT_ID = 0
    }

    private var socketListener: AuctionSocketListener? = null

    @Inject
    lateinit var socketRoomManager: SocketRoomManager

    /**
     * These variables will be injected.
     */
    @Inject
    lateinit var serverTimeProvider: ServerTimeProvider

    @Inject
    lateinit var getActiveBidAuctionUseCase: GetActiveBidAuctionUseCase

    @Inject
    lateinit var activeBidNotificationManager: ActiveBidNotifier

    @Inject
    lateinit var placeBidUseCase: PlaceBidUseCase

    /**
     * when the network is back this is triggered
     */
    private val networkCallback = ActiveBidNetworkCallback(this)

    /**
     * Whether networkCallback is registered with the OS
     */
    private var networkCallbackRegistered = false

    /**
     * Scope for all work of this service, cancelled in onDestroy
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Socket observers
     */
    val lotJobs = ConcurrentHashMap<String, Job>()

    /**
     * local copy of the alll active lot auctions
     */
    val lotAuctions = ConcurrentHashMap<String, ActiveBidAuction>()


    /**
     * The null check and the creation both run on Main, so concurrent callers share one listener.
     * The join makes the caller wait until the field is set.
     */
    private suspend fun getSocketListener() : AuctionSocketListener =
        scope.launch(Dispatchers.Main) {
            if (socketListener == null) {
                socketListener = AuctionSocketListener(socketRoomManager)
            }
        }.let {
            it.join()
            socketListener!!
        }

    /**
     * Setup open the socket, fetch the active bid info, and update the notification
     */
    private suspend fun setupForLot(lotId: String) {
        when (val result = getActiveBidAuctionUseCase.getActiveBidAuction(lotId)) {
            is ActiveBidResult.Success -> {

                val auction = result.auction
                // Caches and jobs are keyed by the auction id from the result, not by the lotId
                // argument.
                val auctionId = result.auction.auction.id

                // check if this auction was already supervised
                if (lotAuctions.containsKey(auctionId)) {
                    Timber.w("Activebid for lot $auctionId was already being followed")
                } else {
                    // Add/update the activeBidAuction data to our cache
                    lotAuctions[auctionId] = auction

                    // Start WebSocket
                    // create a new job which receives the incoming data from the web socket, and clean up once it ends
                    val job = scope.launch {
                        observeLot(auctionId)
                    }.also {
                        lotJobs[auctionId] = it
                    }
                    // Runs once the observer job ends for any reason: the socket flow finishing,
                    // an overbid, an Empty result, or the scope being cancelled in onDestroy. It
                    // can run on any thread, so notifier state is only changed inside the lock.
                    job.invokeOnCompletion {
                        Timber.w("Activebid job complete for auction: $auctionId")

                        // remove from caches and job managers
                        lotAuctions.remove(auctionId)
                        lotJobs.remove(auctionId)

                        // exit the service if there are no more notifications to show
                        val activeBidNotificationManager = activeBidNotificationManager
                        // The same lock as the notification launch in setupForLot, so cache and
                        // lastNotifiedAuctionId change together.
                        synchronized(activeBidNotificationManager) {
                            Timber.i("ActiveBidNotificationManager locked for state change of $auctionId, foreground: ${auctionId == activeBidNotificationManager.lastNotifiedAuctionId}")

                            // The entry is expected to have been added by the notification launch
                            // below. If it is missing, the error is thrown inside the completion
                            // handler.
                            val notificationData = activeBidNotificationManager.cache.remove(auctionId)
                                ?: error("No notification found for lot: $auctionId")

                            // The last followed auction is gone, so the foreground state, the
                            // service and the remaining notification are all dropped.
                            if (activeBidNotificationManager.cache.isEmpty()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    stopForeground(Service.STOP_FOREGROUND_REMOVE)
                                } else {
                                    @Suppress("DEPRECATION")
                                    stopForeground(true)
                                }
                                stopSelf()
                                activeBidNotificationManager.notificationManager.cancel(notificationData.notificationId)
                                activeBidNotificationManager.lastNotifiedAuctionId = null
                            } else {
                                // If the notification we removed is not the last notified one, we can just cancel it.
                                if (notificationData.auction.id != activeBidNotificationManager.lastNotifiedAuctionId) {
                                    activeBidNotificationManager.notificationManager.cancel(notificationData.notificationId)
                                } else {
                                    // The notification is the last one we notified. Show the auction which ends last instead.
                                    val other: ActiveBidAuction = activeBidNotificationManager.cache.values
                                        .maxByOrNull { it.auction.expireTime }
                                        ?: error("No foreground candidate")

                                    activeBidNotificationManager.showNotification(other)
                                    activeBidNotificationManager.notificationManager.cancel(other.notificationId)
                                }
                            }
                        }
                    }

                    // Refresh the notification every minute until the auction ends
                    scope.launch {
                        refreshLotTimer(auctionId)
                    }
                }

                // instant create or update the notification
                scope.launch {
                    val activeBidNotificationManager = activeBidNotificationManager
                    synchronized(activeBidNotificationManager)
                    {
                        Timber.w("activeBidNotificationManager locked for state change of ${auction.auction.id}")
                        activeBidNotificationManager.cache[auction.auction.id] = auction
                        if (activeBidNotificationManager.lastNotifiedAuctionId == null) {
                            activeBidNotificationManager.showNotification(auction)
                        } else {
                            activeBidNotificationManager.notificationManager.notify(auction.notificationId, activeBidNotificationManager.buildNotification(auction))
                        }
                    }
                }
            }


            // Cancelling the job triggers the completion cleanup above. If no job exists under
            // this key, nothing happens.
            ActiveBidResult.Empty -> {
                // No active bid on this lot anymore, stop following it
                lotJobs[lotId]?.cancel()
            }

            is ActiveBidResult.Error -> {
                // Caught in onStartCommand, which then stops the foreground state and the service
                // when no other lot is followed.
                throw SetupActiveBidException("ActiveBidAuction could not be retrieved")
            }

        }
    }

    /**
     * Open a socket and update notifications based on events from it
     */
    private suspend fun CoroutineScope.observeLot(lotId: String) {
        // Start WebSocket
        getSocketListener().auctionEvents(listOf(lotId)).collect { auctionEvent ->
            // Only new bids change the active bid; other lot events are ignored.
            val bid = (auctionEvent as? BidUpdateEvent)?.bid ?: return@collect
            Timber.w("Received new bid ${bid.id} on auction $lotId")

            // A lot with no cached entry counts as a highest bid of 0. For example, with a cached
            // highest bid of 50, a bid of 60 by the user is a new user bid, and a bid of 70 by
            // someone else is an overbid.
            val cached = lotAuctions[lotId]
            val alreadyWatchingActiveBid = cached != null
            val isHigherBid = bid.price > (cached?.currentBid?.price ?: 0)
            val newHighestBidFromUser = isHigherBid && bid.customer.customerId == cached?.currentUser?.customerId
            val isOverbid = isHigherBid && !newHighestBidFromUser

            // The order matters here. An event that raises the user's own bid is handled before
            // the overbid check, so it never stops observation.
            when {
                alreadyWatchingActiveBid && newHighestBidFromUser -> {
                    val event = cached!!.copy(previousBid = cached.currentBid, currentBid = bid)
                    lotAuctions[lotId] = event
                    // update the view outside of any notification management scope
                    scope.launch {
                        activeBidNotificationManager.updateNotification(event)
                    }
                }

                newHighestBidFromUser -> {
                    Timber.w("New ActiveBid received, but this auction was not being followed yet")
                }

                // This cancels the job launched in setupForLot, which runs the completion cleanup
                // there.
                isOverbid -> {
                    // user had a bid from this lot, but has been overbid. Stop observing this lot
                    cancel()
                }

                else -> {
                    Timber.d("Ignoring bid event: { auction:$lotId, bidAmount:${bid.price} }")
                }
            }
        }
    }

    /**
     * Trigger a refresh on every minute
     */
    private suspend fun refreshLotTimer(lotId: String) {
        // calculate how much time left before the lot will end
        val endDate = lotAuctions[lotId]?.auction?.expireTime ?: return
        var timeLeft = endDate.time.let { TimeUtils.millisUntil(serverTimeProvider, it) }

        // Only refresh the timer (at max) every 60 seconds
        while (timeLeft > 0) {

            // Waits at most 60000 ms per pass. With 150000 ms left, the waits are 60000, 60000 and
            // 30000. The remaining time is recomputed from server time after each wait.
            delay(timeLeft.coerceAtMost(60000))

            timeLeft = endDate.time.let { TimeUtils.millisUntil(serverTimeProvider, it) }

            // This timer is not stored in lotJobs. After the lot is dropped it keeps looping until
            // the end date, but these lookups find nothing and skip the update.
            lotAuctions[lotId]?.let { activeBidAuction ->
                // update the notification itself
                activeBidNotificationManager.updateNotification(
                    activeBidAuction
                )
            }
        }
        // One last update once the end time is reached, so the notification shows the ended state.
        lotAuctions[lotId]?.let { activeBidAuction ->
            activeBidNotificationManager.updateNotification(activeBidAuction)
        }
    }

    /**
     * Call the place bid method on the PlaceBidUseCase, showing a toast when it fails
     */
    fun placeBid(auction: ActiveBidAuction, bidAmount: Int) {
        scope.launch {
            // Only a FailureError result shows the toast. The toast is posted on Main.
            if (placeBidUseCase.placeBid(auction.auction, bidAmount, PlaceBidSource.NOTIFICATION_CENTER) is FailurePlaceBid) {
                scope.launch(Dispatchers.Main) {
                    Toast.makeText(this@ActiveBidService, getString(R.string.place_bid_failed), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Fetch fresh data for all the active bids on lots that are being followed
     * and update their notifications
     */
    fun refreshNotifications() {
        scope.launch {
            // ConcurrentHashMap iteration tolerates entries being removed by cancelled jobs during
            // the loop.
            lotAuctions.forEach { (lotId, _) ->
                when (val result = getActiveBidAuctionUseCase.getActiveBidAuction(lotId)) {
                    is ActiveBidResult.Empty -> {
                        // no auction found for this lot currently, stop following this lot
                        lotJobs[lotId]?.cancel()
                    }

                    is ActiveBidResult.Success -> {
                        // Success replaces the cached entry, so later socket events compare
                        // against the fresh maxBid.
                        lotAuctions[lotId] = result.auction
                        activeBidNotificationManager.updateNotification(
                            result.auction
                        )
                    }

                    is ActiveBidResult.Error -> {
                        // Do not cancel anything
                    }
                }
            }
        }
    }

    // Broadcast BroadcastReceiver to catch the `Dismiss` button press and the `Bid` button press
    private val receiver = ActiveBidActionReceiver(this)

    @SuppressLint("MissingPermission", "UnspecifiedRegisterReceiverFlag")
    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, IntentFilter().apply {
                addAction("REMOVE_ACTIVE_BID_NOTIFICATION")
                addAction("INCREASE_CURRENT_BID")
            }, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, receiver, IntentFilter().apply {
                addAction("REMOVE_ACTIVE_BID_NOTIFICATION")
                addAction("INCREASE_CURRENT_BID")
            }, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // Register the `ActiveBidNetworkCallback` with the OS.
        val networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M || Settings.System.canWrite(applicationContext)) {
            getSystemService<ConnectivityManager>()!!.requestNetwork(
                networkRequest,
                networkCallback
            )
            networkCallbackRegistered = true
        } else {
            Timber.wtf("Not listening to Network Changes")
        }
    }


    override fun onDestroy() {
        // Cancelling the scope completes every lot job, so each completion handler runs its
        // cleanup before the receiver is unregistered.
        scope.cancel()

        if (networkCallbackRegistered) {
            getSystemService<ConnectivityManager>()?.unregisterNetworkCallback(networkCallback)
            networkCallbackRegistered = false
        }

        unregisterReceiver(receiver)

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent or a missing LOT_ID_EXTRA leaves the service as it is.
        if (intent != null) {

            intent.getStringExtra("LOT_ID_EXTRA")?.let { activeBidLotId ->
                if (lotAuctions.containsKey(activeBidLotId)) {
                    Timber.w("Already showing notification for lot $activeBidLotId")
                    // A lot that is already followed returns before any foreground notification is
                    // started.
                    return START_NOT_STICKY
                }

                // Until a lot notification is shown, keep the service in the foreground with a placeholder notification
                val activeBidNotificationManagerCopy = activeBidNotificationManager

                // The placeholder is only needed while no auction holds the shared notification.
                // It uses id DEFAULT_ID + 1, which is 1.
                if (activeBidNotificationManagerCopy.lastNotifiedAuctionId == null) {
                    val context = activeBidNotificationManagerCopy.context
                    val builder = NotificationCompat.Builder(context, "ACTIVE_BID")
                    builder.setSmallIcon(R.drawable.fi_cheqwsyncin)
                    builder.setGroup("ACTIVE_BID_GROUP")
                    builder.setSilent(true)
                    builder.setPriority(NotificationCompat.PRIORITY_MIN)
                    builder.setContentTitle(context.getString(R.string.syncing_active_bid))
                    builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                    startForeground(DEFAULT_ID + 1, builder.build())
                }

                scope.launch {
                    try {
                        // Any failure, including SetupActiveBidException, leaves the foreground
                        // state and stops the service when no other lot is followed.
                        setupForLot(activeBidLotId)
                    } catch (t: Throwable) {
                        Timber.e("Error setting up activebid tracking for lotId: $activeBidLotId")

                        if (lotAuctions.isEmpty()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                            } else {
                                @Suppress("DEPRECATION")
                                stopForeground(true)
                            }

                            stopSelf()
                        }
                    }
                }
            }
        }

        return START_NOT_STICKY
    }
}
