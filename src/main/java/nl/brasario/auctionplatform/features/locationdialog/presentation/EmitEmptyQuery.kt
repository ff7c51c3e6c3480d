/*
 * Emits an empty string into a query flow to reset the search.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.emitEmptyQuery() {
	emit(value = "")
}
