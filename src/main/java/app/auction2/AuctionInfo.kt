package app.auction2

/**
 * A product's review summary: how many reviews gave each number of stars, their total and the
 * average. starsAverage may be absent.
 */
data class AuctionInfo(
    val fiveStar: Int,
    val fourStar: Int,
    val threeStar: Int,
    val twoStar: Int,
    val oneStar: Int,
    val total: Int,
    val starsAverage: Float?,
)
