/*
 * Holds the forgot-password form state: the entered email feeds a derived flag that enables the
 * submit button, and two separate flags start false and track progress and success.
 */
package nl.brasario.auctionplatform.features.forgotpassword.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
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
    val emailLiveData = MutableLiveData<String>()
    /**
     * The mapped LiveData holds no value until emailLiveData is first set, and whitespace-only
     * input such as "  " maps to false.
     */
    val buttonEnabledLiveData = emailLiveData.map { username: String? -> !username.isNullOrBlank() }

    val progressState = MutableLiveData(false)
    val successState = MutableLiveData(false)
}
