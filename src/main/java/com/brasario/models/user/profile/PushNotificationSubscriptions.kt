/*
 * Five push-notification opt-in flags, parcelled as ints in declaration order, with true as 1 and
 * false as 0. AnonymousProfile and UserProfile nest this class through writeParcelable.
 */
package com.brasario.models.user.profile

import android.os.Parcel
import android.os.Parcelable
import n5.CreatorFactory

data class PushNotificationSubscriptions(
    val overbidPush: Boolean,
    val auctionInfoPush: Boolean,
    val auctionOfTheDayPush: Boolean,
    val relevantAuctionsPush: Boolean,
    val wonAuctionsPush: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationSubscriptions> = CreatorFactory(11)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no Boolean write here, so each flag becomes one int.
        dest.writeInt(if (overbidPush) 1 else 0)
        dest.writeInt(if (auctionInfoPush) 1 else 0)
        dest.writeInt(if (auctionOfTheDayPush) 1 else 0)
        dest.writeInt(if (relevantAuctionsPush) 1 else 0)
        dest.writeInt(if (wonAuctionsPush) 1 else 0)
    }
}
