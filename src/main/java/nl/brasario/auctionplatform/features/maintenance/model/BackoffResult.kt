/*
 * States of the maintenance retry flow: a countdown in seconds, loading, or success.
 */
package nl.brasario.auctionplatform.features.maintenance.model

sealed class BackoffResult {
    data class Delay(val seconds: Int) : BackoffResult()
    object Success : BackoffResult()
    object Loading : BackoffResult()
}
