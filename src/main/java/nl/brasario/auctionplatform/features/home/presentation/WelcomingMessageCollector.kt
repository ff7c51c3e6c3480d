/*
 * Emits one constant string to the given collector per collect call, reading no input and holding
 * no state.
 */
package nl.brasario.auctionplatform.features.home.presentation

import kotlinx.coroutines.flow.FlowCollector

class WelcomingMessageCollector {
    suspend fun collect(flowCollector: FlowCollector<String>) {
        flowCollector.emit("")
    }
}
