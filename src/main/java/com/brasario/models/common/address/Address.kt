/*
 * Parcelable postal address that can render itself as three display lines.
 */
package com.brasario.models.common.address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val streetName: String,
    val houseNr: String,
    val city: String,
    val postalCode: String,
    val country: Country,
) : Parcelable {
    /**
     * Street and number, then postal code and city, then country name, separated by newlines.
     */
    fun formatAddress(): String =
        "$streetName $houseNr\n$postalCode $city\n${country.name}"
}
