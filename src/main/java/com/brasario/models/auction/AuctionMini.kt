/*
 * Holds a compact auction lot that can be passed through an Android Parcel. writeToParcel and
 * CREATOR must write and read the fields in exactly the same order. The nullable images and
 * favorite fields are preceded by a 0/1 presence flag, and the enum travels as its name.
 */
package com.brasario.models.auction

import android.os.Parcel
import android.os.Parcelable
import com.brasario.models.common.SvgImage
import java.util.Date

data class AuctionMini(
    val lotId: String,
    val erpProductId: String,
    val productId: String,
    val title: String,
    val images: List<Parcelable>?,
    val favorite: Boolean?,
    val type: PromotionType,
    val promoLabel: SvgImage?,
    val expireTime: Date,
    val path: String,
    val highestBid: Int,
    val theme: String?,
    val categoryName: String?
) : Parcelable {
    /**
     * A null lotId or productId never matches, because the stored fields are non-null.
     */
    fun matches(erpProductId: String, productId: String?, lotId: String?): Boolean =
        this.lotId == lotId && this.erpProductId == erpProductId && this.productId == productId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(lotId)
            writeString(erpProductId)
            writeString(productId)
            writeString(title)
            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count tells the reader how many parcelables follow.
                writeInt(images.size)
                images.forEach { writeParcelable(it, flags) }
            }
            if (favorite == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (favorite) 1 else 0)
            }
            // The enum is stored by name, so reading throws IllegalArgumentException if the name
            // is not a PromotionType constant.
            writeString(type.name)
            writeParcelable(promoLabel, flags)
            writeSerializable(expireTime)
            writeString(path)
            writeInt(highestBid)
            writeString(theme)
            writeString(categoryName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuctionMini> = object : Parcelable.Creator<AuctionMini> {
            // Arguments are read positionally in the order writeToParcel wrote them, so adding a
            // field means changing both sides at the same position.
            override fun createFromParcel(source: Parcel): AuctionMini = AuctionMini(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt().takeIf { it == 1 }?.let {
                    mutableListOf<Parcelable>().apply {
                        repeat(source.readInt()) {
                            // Null entries are skipped, so the list can be shorter than the
                            // written count.
                            source.readParcelable<Parcelable>(AuctionMini::class.java.classLoader)?.let { this += it }
                        }
                    }
                },
                source.readInt().takeIf { it == 1 }?.let { source.readInt() == 1 },
                PromotionType.valueOf(source.readString()!!),
                source.readParcelable(SvgImage::class.java.classLoader),
                source.readSerializable() as Date,
                source.readString()!!,
                source.readInt(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<AuctionMini?> = arrayOfNulls(size)
        }
    }
}
