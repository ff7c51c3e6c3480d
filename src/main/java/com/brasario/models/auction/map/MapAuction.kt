/*
 * Holds one auction placed on a map and carries it between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the nine fields in the same order,
 * because a Parcel is read back strictly in sequence. Adding, removing or reordering a field
 * therefore means changing both methods together.
 */
package com.brasario.models.auction.map

import android.os.Parcel
import android.os.Parcelable
import com.brasario.models.common.CdnImage
import com.squareup.moshi.JsonClass
import com.google.android.gms.maps.model.LatLng
import java.util.Date

@JsonClass(generateAdapter = false)
data class MapAuction(
    val erpProductId: String,
    val productId: String,
    val lotId: String,
    val title: String,
    val expireTime: Date,
    val highestBidAmount: Int,
    val image: CdnImage,
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    /**
     * Builds a new LatLng on each call from the stored coordinates, so latitude 52.5 and longitude
     * 13.4 give LatLng(52.5, 13.4).
     */
    fun toLatLng() = LatLng(latitude, longitude)

    /**
     * Returns 0 because nothing written here is a file descriptor or other special object.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(erpProductId)
        dest.writeString(productId)
        dest.writeString(lotId)
        dest.writeString(title)
        // The Date goes in through Java serialization rather than as a long, so createFromParcel
        // must read it with readSerializable and cast it back.
        dest.writeSerializable(expireTime)
        dest.writeInt(highestBidAmount)
        // The image is written as a nested Parcelable, so reading it back needs a class loader
        // that can find CdnImage.
        dest.writeParcelable(image, flags)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<MapAuction> = object : Parcelable.Creator<MapAuction> {
            override fun createFromParcel(source: Parcel): MapAuction {
                // The !! throws a NullPointerException if a string slot was written as null.
                val erpProductId = source.readString()!!
                val productId = source.readString()!!
                val lotId = source.readString()!!
                val title = source.readString()!!
                val expireTime = source.readSerializable() as Date
                val highestBidAmount = source.readInt()
                val image = source.readParcelable<CdnImage>(CdnImage::class.java.classLoader)!!
                val latitude = source.readDouble()
                val longitude = source.readDouble()
                return MapAuction(
                    erpProductId = erpProductId,
                    productId = productId,
                    lotId = lotId,
                    title = title,
                    expireTime = expireTime,
                    highestBidAmount = highestBidAmount,
                    image = image,
                    latitude = latitude,
                    longitude = longitude
                )
            }

            // Array slots start as null until the framework fills them.
            override fun newArray(size: Int): Array<MapAuction?> = arrayOfNulls(size)
        }
    }
}
