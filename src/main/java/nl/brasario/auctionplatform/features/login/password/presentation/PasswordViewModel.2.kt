/*
 * Runs the password step of login: it checks the password held in passwordLiveData, then starts
 * the login use case in viewModelScope and sends each LoginStatus it emits to a matching private
 * handler. The handlers set errorMessage for the screen and track an analytics event, or navigate
 * by building a route with router and passing it to navigator. buttonEnabled is derived from
 * passwordLiveData with the same six-character minimum that login() enforces. On invalid
 * credentials, the magic-login feature setting decides between navigating to the magic-login email
 * screen and showing the server's message.
 */
package nl.brasario.auctionplatform.features.login.password.presentation

import tracking.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.user.usecase.LoginUserUseCase
import nl.brasario.auctionplatform.features.user.usecase.RequestMagicLoginLinkUseCase
import nl.brasario.auctionplatform.routing.HammerUrlProvider
import resources.StringResource
import validation.MailAddressValidator

class PasswordViewModel(
    private val loginUseCase: LoginUserUseCase,
    private val userSessionUseCase: RequestMagicLoginLinkUseCase,
    private val loadingIndicator: LoadingIndicator,
    private val router: HammerUrlProvider,
    private val navigator: NavigationController,
    private val analytics: Analytics,
    private val configuration: MailAddressValidator,
    private val getFeatureSettingsUseCase: GetFeatureSettingsUseCase,
) : BaseViewModel() {

    val errorMessage = MutableLiveData<Resource>()
    val loginButtonColor = MutableLiveData<Int>(R.color.white_60)
    val isLoading = MutableLiveData<Boolean>()
    val passwordError = MutableLiveData<Resource>()
    val passwordText = MutableLiveData<String>()
    val passwordLiveData = MutableLiveData<String>()
    /**
     * True only for a non-blank password of at least six characters: "abc12" gives false, "abc123"
     * gives true, and six spaces give false because the text is blank.
     */
    val buttonEnabled: LiveData<Boolean> = passwordLiveData.map { password ->
        password.isNotBlank() && password.length > 5
    }

    lateinit var password: String

    fun login() {
        // A null value counts as empty, so the first branch below reports the missing password.
        val password = passwordLiveData.value ?: ""

        // The first matching branch wins, so "" gets the general password error and not the length
        // error, while "abcde" gets the minimum-length error.
        when {
            password.isEmpty() -> errorMessage.value = StringResource(R.string.error_password_login)
            password.length < 6 -> errorMessage.value = StringResource(R.string.error_password_login_min_length)
            else -> {
                // Collection is tied to viewModelScope, so it is cancelled when the ViewModel is
                // cleared. Every status the flow emits is handled in turn.
                viewModelScope.launch {
                    loginUseCase(password).collect { loginData ->
                        when (loginData) {
                            is LoginStatus.Success -> doOnSuccess(loginData.userData, loginData.showMarketingConsentPopup)
                            is LoginStatus.HasExistingSignInMethod -> doOnExistingMethod(
                                loginData.hasPassword,
                                loginData.hasMagicLink,
                                loginData.hasFacebook,
                                loginData.hasGoogle,
                            )
                            is LoginStatus.UnknownUser -> doOnUnknownUser()
                            is LoginStatus.InvalidCredentials -> doOnInvalidCredentials(loginData.message)
                            is LoginStatus.UnverifiedAccount -> doOnUnknownAccount()
                            is LoginStatus.BoughtTooMany -> doOnBoughtTooMany()
                        }
                    }
                }
            }
        }
    }

    private suspend fun doOnInvalidCredentials(message: String) {
        errorMessage.value = StringResource(R.string.error_password)
        analytics.track(loginInvalidPasswordEvent())
        // The setting is collected as a flow, and each value it emits is acted on. While magic
        // login is enabled, every emission navigates. Otherwise a non-empty message replaces the
        // generic error set above, and an empty message leaves that error in place.
        getFeatureSettingsUseCase.getMagicLogin().collect { magicLoginEnabled ->
            when {
                magicLoginEnabled -> navigator.navigate(Link(router.route(MagicLoginEditEmail)))
                message.isNotEmpty() -> errorMessage.value = StringResource(getString(message.toIntOrNull() ?: 0))
            }
        }
    }

    private fun doOnUnknownUser() {
        errorMessage.value = StringResource(R.string.error_unknown_user)
        analytics.track(loginInvalidCredentialsShown())
    }

    private fun doOnExistingMethod(
        hasPassword: Boolean,
        hasMagicLink: Boolean,
        hasFacebook: Boolean,
        hasGoogle: Boolean,
    ) {
        // Branch order sets the priority. hasPassword wins over everything else. Magic link with
        // Google but not Facebook gives error_use_magic_google. Magic link alone, or no flag at
        // all, falls through to error_use_magic.
        errorMessage.value = StringResource(
            when {
                hasPassword -> R.string.error_password_login
                hasMagicLink && hasFacebook && hasGoogle -> R.string.error_use_social_magic
                hasMagicLink && hasGoogle -> R.string.error_use_magic_google
                hasMagicLink && hasFacebook -> R.string.error_use_magic_facebook
                hasFacebook && hasGoogle -> R.string.error_use_social
                hasFacebook -> R.string.error_use_facebook
                hasGoogle -> R.string.error_use_google
                else -> R.string.error_use_magic
            }
        )
        analytics.track(loginNonGlobalTokenProviderError())
    }

    /**
     * Tracks the event first, then shows the not-activated message.
     */
    private fun doOnUnknownAccount() {
        analytics.track(loginAccountNotActivated())
        errorMessage.value = StringResource(R.string.error_account_not_activated)
    }

    private fun doOnBoughtTooMany() {
        errorMessage.value = StringResource(R.string.error_bought_too_many)
        analytics.track(activityFeedResponseErrorTooManySet(Auction))
    }

    /**
     * With the consent popup, each digiMag declaration is copied into a new
     * UserDeclarationResponseModel for the MarketingConsent route. If userDeclarations or
     * digiMagDeclarations is null, the context passed is null. Without the popup, navigation goes
     * straight to Home.
     */
    private fun doOnSuccess(userData: UserData, shouldShowMarketingConsentDialog: Boolean) {
        if (shouldShowMarketingConsentDialog) {
            val userDigiMagContext = userData.userDeclarations?.digiMagDeclarations?.map {
                val declaration = UserDeclarationResponseModel()
                declaration.brandId = it.brandId
                declaration.declarationTypeId = it.declarationTypeId
                declaration.declarationVersionCode = it.declarationVersionCode
                declaration
            }
            navigator.navigate(Link(router.route(MarketingConsent(userDigiMagContext = userDigiMagContext))))
        } else {
            navigator.navigate(Link(router.route(Home)))
        }
    }
}
