/*
 * Fetches partner information through the held API service and converts the response data with
 * toPartnerInfo.
 */
package nl.brasario.auctionplatform.features.partnerinfo.repository

import Ph.ApiServiceHolder
import partners.toPartnerInfo
import nl.brasario.auctionplatform.features.partnerinfo.PartnerInfoApiService

class PartnerInfoRepository(
    private val apiService: ApiServiceHolder<PartnerInfoApiService>
) {
    /**
     * A null data field raises IllegalArgumentException naming the partner id, instead of
     * returning null.
     */
    suspend fun getPartnerInformation(partnerId: String) =
        apiService.service.getPartnerInformation(partnerId)
            .data
            ?.toPartnerInfo()
            ?: throw IllegalArgumentException("Partner Info ($partnerId) was null")
}
