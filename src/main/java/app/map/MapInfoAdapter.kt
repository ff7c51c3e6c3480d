/*
 * Fills the map_info layout with the title and snippet of the markers entry whose position equals
 * the tapped marker's; markers must be assigned before a window opens.
 */
package app.map

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import nl.brasario.auctionplatform.R

class MapInfoAdapter(private val inflater: LayoutInflater) :
    GoogleMap.InfoWindowAdapter {
    var markers: List<MapMarker> = emptyList()

    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View? {

        val info = markers.find {
            it.position == marker.position
        }
        // No match, or a blank title with an empty snippet, returns null and no custom contents
        // are built.
        if (info?.title.isNullOrBlank() && info?.snippet.isNullOrEmpty()) {
            return null
        }

        val mInfoView =
            inflater.inflate(R.layout.map_info, null)

        val titleTV = mInfoView.findViewById<TextView>(R.id.title)
        titleTV.text = info!!.title

        val descTV = mInfoView.findViewById<TextView>(R.id.description)
        descTV.text = info.snippet

        return mInfoView
    }
}
