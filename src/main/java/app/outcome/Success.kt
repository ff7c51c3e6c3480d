/*
 * Outcome variant for a successful result, carrying the resulting order id.
 */
package app.outcome

internal data class Success(val orderId: String) : Outcome()
