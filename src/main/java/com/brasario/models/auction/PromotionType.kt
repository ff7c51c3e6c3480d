package com.brasario.models.auction

/**
 * How a lot is promoted in the lists. AUCTION is the plain lot; the others are the flags the
 * mappers read from the lot and the user's state. The constants are parcelled by name, so renaming
 * one breaks AuctionMini parcels that are still in flight.
 */
enum class PromotionType {
    AUCTION,
    WATCHED,
    NEW,
    FEW_COPIES,
    BUNDLED,
    BRIVI_LIO;

    companion object {
        /**
         * The first flag that is set wins, in parameter order: a watched lot shows as WATCHED even
         * when it is also new. No flag gives AUCTION.
         */
        fun create(isWatched: Boolean, isNew: Boolean, fewCopies: Boolean): PromotionType = when {
            isWatched -> WATCHED
            isNew -> NEW
            fewCopies -> FEW_COPIES
            else -> AUCTION
        }

        /**
         * The same rule for the bid lists, which know whether the lot is bundled, new or on
         * direct buy instead.
         */
        fun fromFlags(isBundled: Boolean, isConditionNew: Boolean, briviLio: Boolean): PromotionType = when {
            isBundled -> BUNDLED
            isConditionNew -> NEW
            briviLio -> BRIVI_LIO
            else -> AUCTION
        }
    }
}
