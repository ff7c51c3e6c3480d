/*
 * Parcelable profile variant that carries only push notification subscriptions, written as one
 * nested parcelable and rebuilt through the CREATOR that CreatorFactory supplies.
 */
package com.brasario.models.user.profile

import android.os.Parcel
import android.os.Parcelable
import n5.CreatorFactory
import com.brasario.models.user.profile.ProfileModel

/**
 * Anonymous data container holding only the push notification subscriptions.
 */
data class AnonymousProfile(
    val pushNotificationSubscriptions: PushNotificationSubscriptions
) : ProfileModel(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnonymousProfile> = CreatorFactory(9)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable also records the nested object's class name, so the reader has to use a
        // matching class loader.
        dest.writeParcelable(pushNotificationSubscriptions, flags)
    }
}
