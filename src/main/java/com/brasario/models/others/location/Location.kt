/*
 * Carries a longitude/latitude pair and lets Android pass it between components by writing both
 * doubles into a Parcel and rebuilding it from one.
 */
package com.brasario.models.others.location

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class Location(val longitude: Double, val latitude: Double) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            // Reads in the same order writeToParcel writes, so the first double becomes longitude;
            // changing either side alone would swap the coordinates.
            override fun createFromParcel(source: Parcel): Location = Location(source.readDouble(), source.readDouble())

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(longitude)
            writeDouble(latitude)
        }
    }
}
