/*
 * Restores the DirectDeal parameter, which is a single object.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.os.Parcel
import android.os.Parcelable

class DirectDealParameterCreator : Parcelable.Creator<AuctionDetailParameter.DirectDeal> {

    override fun createFromParcel(parcel: Parcel): AuctionDetailParameter.DirectDeal {
        // One int is consumed and discarded; the returned object is always the same DirectDeal.
        parcel.readInt()
        return AuctionDetailParameter.DirectDeal
    }

    override fun newArray(size: Int): Array<AuctionDetailParameter.DirectDeal?> {
        return arrayOfNulls(size)
    }
}
