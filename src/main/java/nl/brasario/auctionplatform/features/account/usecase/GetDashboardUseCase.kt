package nl.brasario.auctionplatform.features.account.usecase

import app.push.MessageRepository
import flows.BlockFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import model.Dashboard
import nl.brasario.auctionplatform.core.flow.repeat
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.freshdesk.FreshdeskManager
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.SocketEventListeners
import session.SessionManager
import user.UserRepository

class GetDashboardUseCase(
    val userRepository: UserRepository,
    val auctionDetailRepository: AuctionDetailRepository,
    val socketManager: SocketEventListeners,
    val auctionSocketListener: AuctionSocketListener,
    val sessionManager: SessionManager,
    val freshdeskManager: FreshdeskManager,
) {
    /**
     * Fetches the dashboard, emits it and completes at the first sign of a change: an event on one
     * of its lots, a bid placed from this app or a new support chat message. The message count
     * is the inbox's unread count, the open ticket count the support chat's unread count.
     */
    private val dashboardFlow = flow {
        val summary = userRepository.getDashboard()
        val dashboard = Dashboard(
            activeLotIds = summary.activeLotIds.map { it.toString() },
            unsettledOrdersCount = summary.unsettledOrdersCount,
            overbid = summary.overbid,
            // The endpoint counts no messages: the inbox's unread messages are this device's.
            messageCount = MessageRepository.shared().inbox.pendingEntries.size,
            openTicketCount = freshdeskManager.getUnreadCount() as? Int ?: 0,
        )
        emit(dashboard)
        merge(
            auctionSocketListener.auctionEvents(dashboard.activeLotIds),
            auctionDetailRepository.bidUpdates,
            freshdeskManager.getUnreadCountChangedFlow(),
        ).first()
    }

    fun getDashboard() = BlockFlow<Boolean> {
                // Socket listeners are connected before the login flow is collected, each time this
                // block runs.
                socketManager.connectSocketListener()
                // Uses the listeners held by auctionSocketListener at the moment of the call.
                auctionSocketListener.connectSocket(auctionSocketListener.currentListeners)
                emitAll(userRepository.isLoggedInFlow())
            }.flatMapLatest {
                // Token registration and Freshdesk sync run before dashboardFlow is returned.
                sessionManager.tryRegisterFirebaseToken()
                freshdeskManager.syncData()
                dashboardFlow
            }.repeat().catch { }
}
