/*
 * Turns the profile settings response into the five push switches of the profile screen. Each
 * switch is one lookup of its subscription id in the response's map.
 */
package profile

import com.brasario.models.user.profile.PushNotificationSubscriptions
import com.brasario.models.user.profile.api.ProfileSettingsResponse
import com.brasario.models.user.profile.api.PushSubscriptionId

/**
 * The push switches of the profile settings. A subscription the server does not list counts as
 * off.
 */
object PushSubscriptionMapper {

    fun map(settings: ProfileSettingsResponse): PushNotificationSubscriptions {
        val subscriptions = settings.pushNotificationSubscriptions
        // An id absent from the map counts as off. For example, a map holding only OVERBID,
        // enabled, gives overbidPush true and the other four false.
        fun enabled(id: PushSubscriptionId) = subscriptions[id]?.enabled ?: false
        return PushNotificationSubscriptions(
            overbidPush = enabled(PushSubscriptionId.OVERBID),
            auctionInfoPush = enabled(PushSubscriptionId.AUCTIONS_INFO),
            auctionOfTheDayPush = enabled(PushSubscriptionId.AUCTION_OF_THE_DAY),
            relevantAuctionsPush = enabled(PushSubscriptionId.RELEVANT_AUCTIONS),
            wonAuctionsPush = enabled(PushSubscriptionId.WON_AUCTIONS),
        )
    }
}
