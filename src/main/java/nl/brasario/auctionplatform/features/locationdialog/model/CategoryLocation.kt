/*
 * Carries a coordinate pair and an optional name through Android Parcels with hand-written
 * Parcelable code.
 */
package nl.brasario.auctionplatform.features.locationdialog.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryLocation(
    val latitude: Double,
    val longitude: Double,
    val name: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Write order latitude, longitude, name must match the read order in createFromParcel, or
        // the two doubles swap silently.
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(name)
    }

    /**
     * Android looks up this companion by the name CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CategoryLocation> {
        override fun createFromParcel(parcel: Parcel) =
            CategoryLocation(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<CategoryLocation?> = arrayOfNulls(size)
    }
}
