package dashboard

/**
 * The account dashboard's counts and the lots the user is bidding on.
 */
data class DashboardSummary(
    val unsettledOrdersCount: Int,
    val activeLotIds: List<*>,
    val overbid: Boolean,
    val unreadMessagesCount: Int,
    val unseenNotificationsCount: Int,
)
