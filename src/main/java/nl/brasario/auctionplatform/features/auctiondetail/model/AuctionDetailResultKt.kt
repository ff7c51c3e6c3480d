/*
 * Swaps the auctionDetail on any variant and keeps its other fields, using each data class's
 * generated copy.
 */
@file:JvmName("AuctionDetailResultKt")

package nl.brasario.auctionplatform.features.auctiondetail.model

import app.auction2.AuctionDetail

/**
 * After the smart cast, each branch calls the member copy, which wins over this extension, so it
 * does not recurse; the exhaustive when needs a branch for every new subclass.
 */
fun AuctionDetailResult.copy(auctionDetail: AuctionDetail): AuctionDetailResult = when (this) {
    is AuctionDetailResult.Closed -> copy(auctionDetail = auctionDetail)
    is AuctionDetailResult.LaughingSecond -> copy(auctionDetail = auctionDetail)
    is AuctionDetailResult.Closing -> copy(auctionDetail = auctionDetail)
    is AuctionDetailResult.Open -> copy(auctionDetail = auctionDetail)
    is AuctionDetailResult.ConnectionChanged -> copy(auctionDetail = auctionDetail)
}
