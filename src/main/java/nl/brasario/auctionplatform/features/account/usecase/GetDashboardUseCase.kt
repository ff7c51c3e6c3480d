package nl.brasario.auctionplatform.features.account.usecase

import flows.BlockFlow
import kotlinx.coroutines.flow.d_2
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
    fun getDashboard() = d_2.y(
        d_2.C(
            BlockFlow {
                // Socket listeners are connected before the login flow is returned, each time this
                // block runs.
                socketManager.connectSocketListener()
                // Uses the listeners held by auctionSocketListener at the moment of the call.
                auctionSocketListener.connectSocket(auctionSocketListener.currentListeners)
                userRepository.isLoggedInFlow()
            },
            {
                // Token registration and Freshdesk sync run before dashboardFlow is returned.
                sessionManager.tryRegisterFirebaseToken()
                freshdeskManager.syncData()
                auctionDetailRepository.dashboardFlow
            }
        ).repeat(),
        { }
    )
}
