/*
 * Copies a partner info response into the app's PartnerInfo model field by field. Each field keeps
 * its name and its value, with nothing converted or defaulted.
 */
package partners

import com.brasario.models.auction.partnerinfo.PartnerInfo
import com.brasario.models.auction.partnerinfo.api.PartnerInfoResponse

/**
 * Any field the response lacks reaches PartnerInfo exactly as the response holds it.
 */
fun PartnerInfoResponse.toPartnerInfo(): PartnerInfo = PartnerInfo(
    kvk = kvk,
    emailAddress = emailAddress,
    address = address,
    phoneNumber = phoneNumber,
    website = website,
    creditorNumber = creditorNumber,
    name = name,
    ceoName = ceoName,
    logoUrl = logoUrl,
    vatNumber = vatNumber,
    explanation = explanation,
    customerService = customerService,
    customerSupportWebsiteExternal = customerSupportWebsiteExternal,
)
