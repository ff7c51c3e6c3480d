/*
 * Runs one of several handlers for each value a flow emits, chosen by caseIndex, with captured
 * serving as that handler's receiver. The index and captured object are fixed at construction, so
 * an instance always runs the same branch, and a mismatched pair fails with a ClassCastException
 * on the first emit. The handlers cover login state, live auction cache updates,
 * active-interaction tracking, analytics properties, remote config merging, feature-flag
 * attributes, selected map auctions, server time, and forwarding values into channels.
 */
package app.suspend

import android.os.Build
import android.util.Base64
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.lifecycle.H_2
import app.analytics.AnalyticsContext
import app.datastore.ReadEmpty
import app.events.AuctionClosedEvent
import app.events.AuctionEvent
import app.events.BidUpdateEvent
import app.events.LaughingSecondEvent
import timber.log.Timber
import app.paging.PagingUpdate
import app.sessions.SessionsData
import app.textinput.Api34TextInputHelper
import app.ui.FloatStateHolder
import com.brasario.models.auction.map.MapAuction
import com.brasario.models.common.user.User
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.urbanairship.UALog
import com.urbanairship.json.JsonMap
import com.urbanairship.remotedata.RemoteDataPayload
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.features.categories.repository.AuctionCache

/**
 * caseIndex picks the branch in emit, and captured is cast to whatever type that branch needs. Any
 * index outside 0..15 falls through to the else branch, which expects a ServerTimeProvider and a
 * Number.
 */
class StatefulSuspendLambda(
    val caseIndex: Int,
    val captured: Any?,
) : FlowCollector<Any?> {
    /**
     * Index 13 sends each emitted value into the channel, so this builds a collector that forwards
     * a flow into a SendChannel.
     */
    constructor(channel: SendChannel<Any?>) : this(13, channel)

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> ((captured as com.urbanairship.contacts.c_2).h).h(2)
            // Any Number is accepted; for example, an Int 3 is stored as 3.0f.
            1 -> (captured as FloatStateHolder).state.update((value as Number).toFloat())
            2 -> { value as User?
                if (value != null) // When there is a login
                {
                    (captured as AuctionPlatformApp).freshdeskManager.setUser(value)
                } else // When there is no login (for example: logout)
                {
                    // The AccessToken is read only after the Facebook SDK reports that it is
                    // initialized.
                    if (FacebookSdk.isInitialized()) // Log out of Facebook
                    {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut()
                        }
                    }
                    (captured as AuctionPlatformApp).freshdeskManager.resetUser()
                }
            }
            // The helper runs only on API 34 and later; on older devices, emitted values are
            // ignored here.
            3 -> if (Build.VERSION.SDK_INT >= 34) {
                Api34TextInputHelper.update((captured as androidx.compose.foundation.text.input.internal.c_2).a(), (captured as androidx.compose.foundation.text.input.internal.c_2).a)
            }
            // Each live event patches the cached auctions and then calls invalidate so observers
            // reload from the cache. Auctions are matched by erpProductId against the lot id
            // carried in the event.
            4 -> {
                value as AuctionEvent
                Timber.d("$value")
                val updateSnapshotFn = (captured as AuctionCache)
                when (value) {
                    is BidUpdateEvent -> {
                        // Only the first matching auction is patched. invalidate runs even when
                        // nothing matched.
                        val auction = updateSnapshotFn.auctions.firstOrNull { it.erpProductId == value.bid.lotId }
                        if (auction != null) {
                            updateSnapshotFn.replaceAuction(
                                auction.copy(
                                    highestBidAmount = value.bid.price,
                                ),
                            )
                        }
                        updateSnapshotFn.invalidate()
                    }
                    is AuctionClosedEvent -> {
                        // An auction that has no next lot leaves the cache untouched and skips
                        // invalidate. If nextLot is null despite the flag, the cache is still
                        // invalidated without changes.
                        if (value.hasNextLot) {
                            val auction = updateSnapshotFn.auctions.firstOrNull { it.erpProductId == value.lotId }
                            if (value.hasNextLot && auction != null) {
                                val nextLot = value.nextLot
                                if (nextLot != null) {
                                    updateSnapshotFn.replaceAuction(
                                        auction.copy(
                                            lotId = nextLot.lotId,
                                            tsExpires = nextLot.tsExpires,
                                            highestBidAmount = nextLot.highestBidAmount,
                                        ),
                                    )
                                }
                            }
                            updateSnapshotFn.invalidate()
                        }
                    }
                    is LaughingSecondEvent -> {
                        val enableLaughingSecond = value.allowLaughingSecond // Auctions take the event's flag
                        // Unlike the bid and close events, which each touch one entry, this
                        // rewrites every cached auction.
                        updateSnapshotFn.updateAuctions(
                            updateSnapshotFn.auctions.map {
                                it.copy(allowLaughingSecond = enableLaughingSecond)
                            },
                        )
                        updateSnapshotFn.invalidate()
                    }
                }
            }
            5 -> {
                // Tracks the interactions that are currently active. Each start event is added,
                // and its end event removes the start it references, so a Press followed by a
                // Cancel leaves the collection as it was. All other values are ignored.
                val collection = captured as MutableCollection<Any>
                when (value) {
                    is HoverInteraction.Enter -> collection.add(value)
                    is HoverInteraction.Exit -> collection.remove(value.enter)
                    is FocusInteraction.Focus -> collection.add(value)
                    is FocusInteraction.Unfocus -> collection.remove(value.focus)
                    is PressInteraction.Press -> collection.add(value)
                    is PressInteraction.Release -> collection.remove(value.press)
                    is PressInteraction.Cancel -> collection.remove(value.press)
                }
            }
            6 -> if ((captured as androidx.datastore.core.d_2).g.B() !is ReadEmpty) {
                (captured as androidx.datastore.core.d_2).c(true)
            }
            7 -> {
                value as AnalyticsContext
                val user = value.user
                val consents = (captured as nl.brasario.auctionplatform.features.splashscreen.usecase.AnalyticsPropertyObserverUseCase)
                val userChannelId = value.channel.channelId
                // The hex form is padded to 64 characters because BigInteger drops leading zeros;
                // without padding, a digest that begins with a zero byte would come out shorter.
                // If there is no user or no email, the result is an empty string.
                val hashedEmail = user?.email?.let { email ->
                    val digest = MessageDigest.getInstance("SHA-256")
                        .digest(email.toByteArray())
                    BigInteger(1, digest).toString(16).padStart(64, '0')
                    } ?: ""
                // This encodes the 64-character hex text, not the raw digest, so the output is 86
                // characters, since 64 bytes take 86 Base64 characters without padding. An empty
                // hash encodes to an empty string.
                val encoded =
                    Base64.encodeToString(hashedEmail.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

                    // Every key gets a value, and missing user fields or a missing channel id
                    // become empty strings. The consent value lists the granted flags in a fixed
                    // order; for example, required plus analytics gives "NECESSARY|ANALYTICS", and
                    // no flags give an empty string.
                    consents.analytics.flushQueue(
                        mapOf(
                            "profile_gigyaid" to (user?.gigyaUid ?: ""),
                            "user_id" to (user?.customerId ?: ""),
                            "platform" to "app",
                            "app_type" to "native_android",
                            "device_type" to consents.analytics.getTrackerName(),
                            "consent" to listOfNotNull(
                                if (value.consentSettings.required) "NECESSARY" else null,
                                if (value.consentSettings.functional) "FUNCTIONAL" else null,
                                if (value.consentSettings.analytics) "ANALYTICS" else null,
                                if (value.consentSettings.marketing) "MARKETING" else null,
                                if (value.consentSettings.socialMedia) "SOCIAL_MEDIA" else null,
                            ).joinToString("|"),
                            "consent_timestamp" to consents.dateFormat.format(value.consentSettings.updatedAt),
                            "ua_channel_id" to (userChannelId ?: ""),
                            "eid_sha256" to hashedEmail,
                            "eid_sha256_base64" to encoded,
                            // The first "www." of the host becomes "app."
                            "app_hostname" to consents.hammerEndpoint.let { hammer ->
                                val index = hammer.indexOf("www.")
                                if (index >= 0) hammer.replaceRange(index, index + 4, "app.").toString() else hammer
                            },
                            "app_device_uuid" to (consents.hammerKey ?: ""),
                            "firebase_session_id" to value.sessionId,
                        ),
                    )
            }
            8 -> {
                val remoteDataChanged = captured as com.urbanairship.remoteconfig.a_2
                val builder = JsonMap.newBuilder()
                // The payloads are merged in list order into a single JsonMap, so a later
                // payload's key replaces an earlier one's. An empty list builds an empty map.
                for (payload in value as List<RemoteDataPayload>) {
                    builder.putAll(payload.data)
                }
                val config = builder.build()
                // Errors in applying the merged config are logged instead of thrown out of emit,
                // so one bad payload does not end the collection.
                try {
                    remoteDataChanged.h(config)
                } catch (e: Exception) {
                    UALog.e(e, "Failed to process remote data")
                }
            }
            9 -> (captured as H_2).a(value)
            10 -> {
                val growthBookManager = captured as nl.brasario.auctionplatform.growthbook.GrowthBookManager
                // On each emission, the Boolean is turned into a full attribute set, which
                // replaces the GrowthBook client's attributes.
                val attributes = growthBookManager.attributesProvider.attributes(value as Boolean)
                growthBookManager.gb.setAttributes(attributes)
            }
            11 -> (captured as com.google.firebase.sessions.b_2).c.set(value as SessionsData)
            // An update is re-emitted only when it matches the productId of the auction already
            // selected. Updates for other auctions are dropped.
            12 -> if ((captured as nl.brasario.auctionplatform.features.map.presentation.AuctionsMapViewModel).selectedAuctionLiveData.value?.productId == (value as MapAuction).productId) {
                (captured as nl.brasario.auctionplatform.features.map.presentation.AuctionsMapViewModel).selectedAuctionLiveData.emit(value)
            }
            // send suspends while the channel cannot accept the value, which pauses the upstream
            // flow until it can.
            13 -> (captured as SendChannel<Any?>).send(value)
            14 -> (captured as androidx.paging.s_2).a.send(value as PagingUpdate)
            15 -> (captured as kotlinx.coroutines.channels.a_2).p(value)
            else -> (captured as nl.brasario.auctionplatform.util.ServerTimeProvider).serverTime = (value as Number).toLong()
        }
        return Unit
    }
}
