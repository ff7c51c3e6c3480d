package recent

/**
 * The lots the user viewed lately, one row per erp id in the recent table.
 */
interface RecentDao {
    /** Viewing a lot again replaces its row, so only the latest view time is kept. */
    suspend fun insert(recent: RecentEntity)

    /** The newest views first, at most [limit] rows. */
    suspend fun recentlyViewed(limit: Int): List<RecentEntity>
}
