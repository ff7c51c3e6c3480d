/*
 * Five newsletter opt-in flags made Parcelable. Each Boolean is written as an Int, 1 for true and
 * 0 for false, in declaration order.
 */
package com.brasario.models.user.profile

import android.os.Parcel
import android.os.Parcelable
import n5.CreatorFactory

data class NewsletterSubscriptions(
    val overbid: Boolean,
    val weekly: Boolean,
    val daily: Boolean,
    val survey: Boolean,
    val periodic: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsletterSubscriptions> = CreatorFactory(10)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Whatever reads this parcel must take the five ints in this same order; swapping two
        // writes silently swaps flags.
        dest.writeInt(if (overbid) 1 else 0)
        dest.writeInt(if (weekly) 1 else 0)
        dest.writeInt(if (daily) 1 else 0)
        dest.writeInt(if (survey) 1 else 0)
        dest.writeInt(if (periodic) 1 else 0)
    }
}
