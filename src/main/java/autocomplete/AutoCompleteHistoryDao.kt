package autocomplete

import nl.brasario.auctionplatform.features.locationdialog.model.AutoCompleteHistoryEntity

/**
 * The places the user picked in the location search, one row per place id in the
 * auto_complete_history table.
 */
interface AutoCompleteHistoryDao {
    /** Picking a place again replaces its row with the new time. */
    suspend fun insert(entry: AutoCompleteHistoryEntity)

    /** Stores a pick, as [insert] does. */
    suspend fun setAutoCompleteData(entry: AutoCompleteHistoryEntity) = insert(entry)

    /** The newest picks first. */
    suspend fun history(): List<AutoCompleteHistoryEntity>

    suspend fun clear()
}
