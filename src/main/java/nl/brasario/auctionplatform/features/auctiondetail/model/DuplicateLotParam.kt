/*
 * Sealed choice of exactly one identifier: an ERP product id or a lot id.
 */
package nl.brasario.auctionplatform.features.auctiondetail.model

sealed interface DuplicateLotParam {

    data class ErpProductId(val erpProductId: String): DuplicateLotParam

    data class LotId(val lotId: String): DuplicateLotParam
}
