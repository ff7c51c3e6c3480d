package app.locations

import app.places.AutoCompleteCity
import com.xwray.groupie.Section

/**
 * The rows of the location search: the recently chosen cities, the cities a search found, or a
 * row saying none was found. A tapped city goes to [onCityClick].
 */
class LocationAdapter(private val onCityClick: (AutoCompleteCity) -> Unit) : Section() {

    /** The query the shown results belong to; null while no results are shown. */
    private var trackedQuery: String? = null

    /** Shows the recently chosen cities. */
    fun showHistory(cities: List<AutoCompleteCity>) {
        trackedQuery = null
        update(cities.map { CityItem(it, null, onCityClick) })
    }

    /** Shows the cities found for [query], with the matching part of each name in bold. */
    fun showResults(cities: List<AutoCompleteCity>, query: String) {
        trackedQuery = query
        update(cities.map { CityItem(it, query, onCityClick) })
    }

    /** Shows that the search found no city. */
    fun showNoResults() {
        trackedQuery = null
        update(listOf(NoCitiesItem()))
    }

    /**
     * Forgets which query the shown results belong to; called when the query changes, before the
     * results of the new one arrive.
     */
    fun clearDelegateTracking() {
        trackedQuery = null
    }
}
