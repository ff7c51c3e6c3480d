/*
 * Rebuilds an Auction navigation parameter from a parcel by reading three strings in constructor
 * order; the writer must write them in that same order.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.os.Parcel
import android.os.Parcelable

class AuctionParameterCreator : Parcelable.Creator<AuctionDetailParameter.Auction> {

    override fun createFromParcel(parcel: Parcel): AuctionDetailParameter.Auction {
        return AuctionDetailParameter.Auction(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<AuctionDetailParameter.Auction?> {
        return arrayOfNulls(size)
    }
}
