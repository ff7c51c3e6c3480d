/*
 * Rebuilds a Supplier navigation parameter from a parcel, reading two strings in constructor
 * order; the writer must match that order.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.os.Parcel
import android.os.Parcelable

class SupplierParameterCreator : Parcelable.Creator<AuctionDetailParameter.Supplier> {

    override fun createFromParcel(parcel: Parcel): AuctionDetailParameter.Supplier {
        return AuctionDetailParameter.Supplier(
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<AuctionDetailParameter.Supplier?> {
        return arrayOfNulls(size)
    }
}
