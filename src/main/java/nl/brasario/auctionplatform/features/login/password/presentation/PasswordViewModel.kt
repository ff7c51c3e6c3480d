package nl.brasario.auctionplatform.features.login.password.presentation

import tracking.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import authresult.LoginFailure
import authresult.LoginResult
import authresult.LoginSuccess
import authresult.MagicLinkFailure
import authresult.MagicLinkNotSent
import authresult.MagicLinkRequested
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import event.Event
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.analytics.event.LoginEvent
import nl.brasario.auctionplatform.core.BaseViewModel
import trackingevents.FormErrorEvent
import trackingevents.LoginSucceededEvent
import uitext.FormattedResource
import uitext.PlainText
import uitext.UiText
import verification.TokenFailure
import verification.TokenProvider
import verification.TokenSuccess

class PasswordViewModel(
    private val loginUseCase: LoginUseCase,
    private val userSessionUseCase: UserSessionUseCase,
    private val loadingIndicator: LoadingIndicator,
    private val analytics: AnalyticsEvent,
    private val configuration: TokenProvider,
    private val getFeatureSettingsUseCase: GetFeatureSettingsUseCase
) : BaseViewModel() {

    val errorMessage = MutableLiveData<UiText>()
    val passwordError = MutableLiveData<UiText>()
    val magicLinkMessage = MutableLiveData<UiText>()
    val navigationEvent = MutableLiveData<Event<Unit>>()
    val passwordText = MutableLiveData<String?>()

    /**
     * Submit needs at least 6 characters, and null or empty disables it. For example, "abc12"
     * gives false and "abc123" gives true.
     */
    val buttonEnabledLiveData = passwordText.map { !it.isNullOrEmpty() && it.length >= 6 }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var emailAddress: String

    fun login(password: String) {
        viewModelScope.launch {
            // Without a token no login call is made and no loading indicator is shown. The result
            // is LoginFailure(null), which shows the fallback text below.
            val result: LoginResult = when (val token = configuration.getToken()) {
                is TokenFailure -> LoginFailure(null)
                is TokenSuccess -> {
                    loadingIndicator.setLoading(true)
                    val loginResult = loginUseCase.login(emailAddress, password, token.token)
                    loadingIndicator.setLoading(false)
                    loginResult
                }
            }
            if (result is LoginSuccess) {
                // This call runs before the navigation event is posted, so settings are requested
                // before the screen closes.
                getFeatureSettingsUseCase.getFeatureSettings(false)
            }
            when (result) {
                is LoginSuccess -> {
                    analytics.track(LoginSucceededEvent(LoginEvent.Type.NORMAL))
                    navigationEvent.value = Event(Unit)
                }
                is LoginFailure -> {
                    analytics.track(FormErrorEvent("Form_LoginPassword", result.message))
                    // A server message is shown as plain text. Without one, a fixed string
                    // resource is used.
                    passwordError.value = result.message?.let { PlainText(it) } ?: FormattedResource(2132082787)
                }
            }
        }
    }

    fun requestMagicLoginLink(emailAddress: String) {
        viewModelScope.launch {
            // This first message shows at once and is replaced when the request returns. Every
            // message includes the email address.
            magicLinkMessage.value = FormattedResource(2132083698, emailAddress)
            when (userSessionUseCase.requestMagicLink(emailAddress)) {
                MagicLinkRequested -> magicLinkMessage.value = FormattedResource(2132083692, emailAddress)
                // Failure and not-sent show the same message.
                MagicLinkFailure, MagicLinkNotSent -> magicLinkMessage.value = FormattedResource(2132083696, emailAddress)
            }
        }
    }

}
