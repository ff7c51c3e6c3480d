package rewards

/**
 * The points of one reward, counted up from [start] to [end]. Ranges with the same ends are equal,
 * so a queued range can be removed by value.
 */
data class RewardRange(val start: Int, val end: Int)
