/*
 * Sealed base type shared by the alarm feature's specific error cases.
 */
package nl.brasario.auctionplatform.features.alarm

sealed class AlarmException(
) : Exception()
