package nl.brasario.auctionplatform.features.main.model

/**
 * What the main screen shows around the navigation: the dot on the my brasario tab.
 */
data class MainState(val showMyBrasarioBadge: Boolean)

/**
 * Points the user just earned and the balance they bring them to; the reward counter counts up
 * from total - earned to total.
 */
data class RewardProgress(val earned: Int, val total: Int)
