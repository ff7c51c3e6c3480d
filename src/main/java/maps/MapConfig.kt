package maps

import app.map.MapMarker
import com.brasario.components.ui.toggle.ToggleSelection

/**
 * What the user left the address map at: the map or the list half of its toggle, and the marker
 * picked. The map row hands it back on a change, so a rebuilt row opens the same way.
 */
data class MapConfig(
    val selection: ToggleSelection = ToggleSelection.LEFT,
    val selectedMarker: MapMarker? = null,
)
