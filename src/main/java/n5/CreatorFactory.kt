/*
 * Rebuilds the profile models from a Parcel. Kinds 9 to 12 select AnonymousProfile,
 * NewsletterSubscriptions, PushNotificationSubscriptions and UserProfile. createFromParcel and
 * newArray switch on the same kind, so each instance serves one model. Both methods throw
 * IllegalArgumentException for any other kind. Nested models are read with their own class's
 * loader.
 */
package n5

import android.os.Parcel
import android.os.Parcelable
import com.brasario.models.common.address.Address
import com.brasario.models.user.profile.AnonymousProfile
import com.brasario.models.user.profile.Gender
import com.brasario.models.user.profile.NewsletterSubscriptions
import com.brasario.models.user.profile.PushNotificationSubscriptions
import com.brasario.models.user.profile.UserProfile
import java.util.Date

/**
 * The CREATOR of the profile models; kind picks the model. Each kind reads the values in the order
 * its writeToParcel wrote them.
 */
class CreatorFactory<T>(val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(parcel: Parcel): T {
        val value: Any = when (kind) {
            // A null nested subscription makes the !! throw NullPointerException.
            9 -> AnonymousProfile(
                parcel.readParcelable<PushNotificationSubscriptions>(PushNotificationSubscriptions::class.java.classLoader)!!,
            )
            // Each flag is an int, and any nonzero value reads as true. For example, 1,0,0,0,2
            // gives true,false,false,false,true.
            10 -> NewsletterSubscriptions(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
            11 -> PushNotificationSubscriptions(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
            // The read order is two required strings, the gender, a nullable Date, a required
            // string, an optional string, then three nested parcelables. Any reordering in
            // writeToParcel must be mirrored here.
            12 -> UserProfile(
                parcel.readString()!!,
                parcel.readString()!!,
                // 0 marks a null gender; otherwise the constant name follows.
                if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable<Address>(Address::class.java.classLoader)!!,
                parcel.readParcelable<NewsletterSubscriptions>(NewsletterSubscriptions::class.java.classLoader)!!,
                parcel.readParcelable<PushNotificationSubscriptions>(PushNotificationSubscriptions::class.java.classLoader)!!,
            )
            else -> throw IllegalArgumentException("No parcelable of kind $kind")
        }
        // The cast to T is unchecked, so a T that does not match kind fails only where the caller
        // uses the value.
        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val array: Array<*> = when (kind) {
            9 -> arrayOfNulls<AnonymousProfile>(size)
            10 -> arrayOfNulls<NewsletterSubscriptions>(size)
            11 -> arrayOfNulls<PushNotificationSubscriptions>(size)
            12 -> arrayOfNulls<UserProfile>(size)
            else -> throw IllegalArgumentException("No parcelable of kind $kind")
        }
        return array as Array<T?>
    }
}
