/*
 * Holds one auction's place name, optional city, distance and map coordinates.
 */
package nl.brasario.auctionplatform.features.inyourarea.model

import com.google.android.gms.maps.model.LatLng

data class AuctionAddress(val city: String?, val placeName: String, val distance: Int, val location: LatLng)
