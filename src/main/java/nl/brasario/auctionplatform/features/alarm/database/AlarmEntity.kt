/*
 * Holds one alarm's lot and ERP ids, expiry time, title, url and optional image, and implements
 * Parcelable so the whole record can travel through Android parcels.
 */
package nl.brasario.auctionplatform.features.alarm.database

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AlarmEntity(
    val lotId: String,
    val erpId: String,
    val expiryTime: Date,
    val title: String,
    val url: String,
    val image: Bitmap?,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string read back becomes
     * an empty string, while a null image stays null.
     */
    constructor(parcel: Parcel) : this(
        lotId = parcel.readString() ?: "",
        erpId = parcel.readString() ?: "",
        expiryTime = parcel.readSerializable() as Date,
        title = parcel.readString() ?: "",
        url = parcel.readString() ?: "",
        image = parcel.readParcelable(Bitmap::class.java.classLoader),
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lotId)
        dest.writeString(erpId)
        // Date is written as a Serializable, so the constructor reads it back with
        // readSerializable and a cast.
        dest.writeSerializable(expiryTime)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeParcelable(image, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for the Android Parcelable mechanism to find it when rebuilding
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<AlarmEntity> {
        override fun createFromParcel(parcel: Parcel): AlarmEntity {
            return AlarmEntity(parcel)
        }

        override fun newArray(size: Int): Array<AlarmEntity?> {
            return arrayOfNulls(size)
        }
    }
}
