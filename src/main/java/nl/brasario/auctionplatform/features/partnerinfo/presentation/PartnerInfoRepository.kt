package nl.brasario.auctionplatform.features.partnerinfo.presentation

import app.result.Result2
import com.brasario.models.auction.partnerinfo.PartnerInfo
import nl.brasario.auctionplatform.features.partnerinfo.usecase.GetPartnerInfoUseCase

/**
 * The partner info lookup of the partner info screen. The answer comes from
 * [GetPartnerInfoUseCase], so a failed call reaches the screen as an error result.
 */
class PartnerInfoRepository(private val getPartnerInfoUseCase: GetPartnerInfoUseCase) {

    suspend fun getPartnerInformation(creditorNumber: String): Result2<PartnerInfo> =
        getPartnerInfoUseCase.getPartnerInfo(creditorNumber)
}
