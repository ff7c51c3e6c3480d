/*
 * Full profile data, parcelled field by field in constructor order, with the address and both
 * subscription sets written as nested parcelables. Nullable gender gets an explicit presence int,
 * while the nullable date and phone rely on Parcel's own null handling.
 */
package com.brasario.models.user.profile

import android.os.Parcel
import android.os.Parcelable
import com.brasario.models.common.address.Address
import n5.CreatorFactory
import com.brasario.models.user.profile.ProfileModel
import java.util.Date

data class UserProfile(
    val firstName: String,
    val lastName: String,
    val gender: Gender?,
    val birthDate: Date?,
    val email: String,
    val phoneNumber: String?,
    val address: Address,
    val newsletterSubscriptions: NewsletterSubscriptions,
    val pushNotificationSubscriptions: PushNotificationSubscriptions
) : ProfileModel(), Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = CreatorFactory(12)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(firstName)
            writeString(lastName)
            // Gender is written as a flag int: 0 for null, or 1 followed by the constant name. For
            // example, FEMALE gives 1 then "FEMALE", so renaming a constant changes the parcel
            // contents.
            if (gender == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(gender.name)
            }
            // Date goes through Java serialization, which also accepts a null birthDate.
            writeSerializable(birthDate)
            writeString(email)
            // writeString accepts null, so a missing phoneNumber needs no separate flag.
            writeString(phoneNumber)
            writeParcelable(address, flags)
            writeParcelable(newsletterSubscriptions, flags)
            writeParcelable(pushNotificationSubscriptions, flags)
        }
    }
}
