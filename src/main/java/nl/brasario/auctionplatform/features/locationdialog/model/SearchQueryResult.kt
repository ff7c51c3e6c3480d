/*
 * Models each outcome of a city search: idle, empty, error, saved history, or matches paired with
 * the query that produced them.
 */
package nl.brasario.auctionplatform.features.locationdialog.model

import app.places.AutoCompleteCity

sealed class SearchQueryResult {
    object Idle : SearchQueryResult()

    object Empty : SearchQueryResult()

    object Error : SearchQueryResult()

    data class History(val cities: List<AutoCompleteCity>) : SearchQueryResult()

    data class Success(
        val cities: List<AutoCompleteCity>,
        val query: String,
    ) : SearchQueryResult()
}
