/*
 * Holds a partner's contact, registration and branding details, with every field optional.
 * Parcelize lets it pass through an Android Parcel, and Moshi generates no codegen adapter for it.
 */
package com.brasario.models.auction.partnerinfo

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = false)
data class PartnerInfo(
    val kvk: String?,
    val emailAddress: String?,
    val address: String?,
    val phoneNumber: String?,
    val website: String?,
    val creditorNumber: String?,
    val name: String?,
    val ceoName: String?,
    val logoUrl: String?,
    val vatNumber: String?,
    val explanation: String?,
    val customerService: String?,
    val customerSupportWebsiteExternal: String?
) : Parcelable
