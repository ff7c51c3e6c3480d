package markeritems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.map.MapMarker
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R

/**
 * One address of the address map's list half: the marker's title and address, with the selected
 * marker's icon on the address picked last. A tap hands the marker to [on], a (MapMarker) -> Unit
 * kept untyped as the map's list controller keeps it.
 */
class MapMarkerItem(
    private val marker: MapMarker,
    private val selected: Boolean,
    private val on: Any?,
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.item_map_marker

    override fun isSameAs(other: Item<*>): Boolean = other is MapMarkerItem && other.marker == marker

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is MapMarkerItem && other.marker == marker && other.selected == selected

    @Suppress("UNCHECKED_CAST")
    override fun bind(viewBinding: ViewBinding, position: Int) {
        val root = viewBinding.root
        root.findViewById<TextView>(R.id.markerTitle).apply {
            text = marker.title
            isVisible = !marker.title.isNullOrEmpty()
        }
        root.findViewById<TextView>(R.id.markerSnippet).apply {
            text = marker.snippet
            isVisible = !marker.snippet.isNullOrEmpty()
        }
        root.findViewById<ImageView>(R.id.markerIcon).setImageResource(
            if (selected) R.drawable.ic_marker_selected else R.drawable.ic_marker_unselected
        )
        root.setOnClickListener { (on as ((MapMarker) -> Unit)?)?.invoke(marker) }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }
}
