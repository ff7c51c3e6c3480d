/*
 * Holds the dependencies the magic-link registration screen uses: the click listener reads contact
 * and service URLs from router and hands them to navigator; events is an untyped LiveData.
 */
package registration.magiclink

import androidx.lifecycle.MutableLiveData
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.user.usecase.RequestMagicLoginLinkUseCase
import nl.brasario.auctionplatform.routing.HammerUrlProvider

class RegistrationMagicLinkViewModel(
    val userUseCase: RequestMagicLoginLinkUseCase,
    val router: HammerUrlProvider,
    val navigator: NavigationController
) : BaseViewModel() {

    val events = MutableLiveData<Any>()

}
