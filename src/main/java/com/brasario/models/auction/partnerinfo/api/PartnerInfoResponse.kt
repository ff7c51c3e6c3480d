package com.brasario.models.auction.partnerinfo.api

import com.squareup.moshi.JsonClass

/**
 * The seller behind a lot as the API sends it; every field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PartnerInfoResponse(
    val kvk: String? = null,
    val emailAddress: String? = null,
    val address: String? = null,
    val phoneNumber: String? = null,
    val website: String? = null,
    val creditorNumber: String? = null,
    val name: String? = null,
    val ceoName: String? = null,
    val logoUrl: String? = null,
    val vatNumber: String? = null,
    val explanation: String? = null,
    val customerService: String? = null,
    val customerSupportWebsiteExternal: String? = null,
)
