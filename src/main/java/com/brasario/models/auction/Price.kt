/*
 * Pairs a BigDecimal amount with a currency code that defaults to EUR, and gives it Parcelable
 * support and value equality.
 */
package com.brasario.models.auction

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class Price(val amount: BigDecimal, val currency: String) : Parcelable {
    @JvmOverloads constructor(amount: Int, currency: String = "EUR") : this(BigDecimal(amount), currency)
    /**
     * BigDecimal.valueOf(Double) uses the double's shortest decimal string, so 0.1 becomes
     * 0.1.
     */
    constructor(amount: Double) : this(BigDecimal.valueOf(amount), "EUR")

    companion object {
        @JvmField
        val ZERO = Price(amount = 0)

        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            // The amount is read back through Serializable, in the same order it is written:
            // amount first, then currency.
            override fun createFromParcel(source: Parcel): Price =
                Price(source.readSerializable() as BigDecimal, source.readString()!!)
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(amount)
        writeString(currency)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Price

        // BigDecimal equality includes scale, so Price(1) (scale 0) and Price(1.0) (value 1.0,
        // scale 1) are not equal.
        if (amount != other.amount) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        // Uses the same two fields as equals, so equal prices hash alike.
        result = 31 * result + currency.hashCode()
        return result
    }
}
