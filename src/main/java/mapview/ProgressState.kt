package mapview

import com.brasario.models.auction.map.MapAuction

/**
 * The auctions of the map's visible area: nothing loading, loading, or loaded [data].
 */
sealed class ProgressState

object ProgressIdle : ProgressState()

object ProgressActive : ProgressState()

data class ProgressLoaded(val data: List<MapAuction>) : ProgressState()
