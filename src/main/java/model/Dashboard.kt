package model

/**
 * The account dashboard: the lots the user is bidding on, with the counts shown on the account
 * screen. openTicketCount is the support chat's unread count, not a value of the dashboard
 * endpoint.
 */
data class Dashboard(
    val activeLotIds: List<String>,
    val unsettledOrdersCount: Int,
    val overbid: Boolean,
    val messageCount: Int,
    val openTicketCount: Int,
)
