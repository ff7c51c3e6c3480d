package nl.brasario.auctionplatform.features.forgotpassword.presentation

import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import androidx.lifecycle.g_2
import com.google.gson.internal.e_2
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.forgotpassword.usecase.RequestResetPasswordUseCase
import nl.brasario.auctionplatform.routing.HammerUrlProvider

class ForgotPasswordViewModel(
    val resetPasswordUseCase: RequestResetPasswordUseCase,
    private val appSettings: e_2,
    private val router: HammerUrlProvider,
    private val navigator: NavigationController,
) : BaseViewModel() {

    /*
     button is enable if field username is not blank
     */
    private val buttonEnabledSource = J_2<String>()
    /**
     * A null username counts as blank too, so it also disables the button.
     */
    val buttonEnabledLiveData = g_2.s(buttonEnabledSource) { username -> !username.isNullOrBlank() }

    /**
     * Both states start false.
     */
    val progressState = K_2(false)
    val successState = K_2(false)
}
