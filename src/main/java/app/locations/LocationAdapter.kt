package app.locations

import app.places.AutoCompleteCity
import com.xwray.groupie.Section

/**
 * The rows of the location search: the recently chosen cities, the cities a search found, or a
 * row saying none was found. A tapped city goes to [onCityClick].
 */
class LocationAdapter(private val onCityClick: (AutoCompleteCity) -> Unit) : Section() {

    /** The cities shown as search results; null while other rows are shown. */
    private var shownResults: List<AutoCompleteCity>? = null

    /** Shows the recently chosen cities. */
    fun showHistory(cities: List<AutoCompleteCity>) {
        shownResults = null
        update(cities.map { CityItem(it, null, onCityClick) })
    }

    /** Shows the cities found for [query], with the matching part of each name in bold. */
    fun showResults(cities: List<AutoCompleteCity>, query: String) {
        shownResults = cities
        update(cities.map { CityItem(it, query, onCityClick) })
    }

    /** Shows that the search found no city. */
    fun showNoResults() {
        shownResults = null
        update(listOf(NoCitiesItem()))
    }

    /**
     * Called when the query changes: the shown results no longer belong to the text, so they stay
     * until the new results arrive, but without the bold match.
     */
    fun clearDelegateTracking() {
        shownResults?.let { cities -> update(cities.map { CityItem(it, null, onCityClick) }) }
        shownResults = null
    }
}
