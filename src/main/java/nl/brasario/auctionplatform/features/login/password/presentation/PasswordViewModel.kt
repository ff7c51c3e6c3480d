/*
 * Holds the password screen's state as LiveData and runs login and magic-link requests in
 * viewModelScope. A login first validates through the MailAddressValidator, then calls the login
 * use case with the loading indicator around it. On success it refreshes feature settings and
 * emits navigationEvent. Any other LoginResult tracks an ErrorEvent and sets passwordError. A link
 * request shows a pending message, then replaces it with a sent or failed text. emailAddress must
 * be assigned before either path runs.
 */
package nl.brasario.auctionplatform.features.login.password.presentation

import tracking.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.ErrorEvent
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import events.ActionState
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import loginresult.LoginResult
import loginresult.LoginSuccess
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.user.usecase.LoginUserUseCase
import nl.brasario.auctionplatform.features.user.usecase.RequestMagicLoginLinkUseCase
import result.MagicLinkSent
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText
import validation.MailAddressValidator
import validation.ValidationFailure
import validation.ValidationSuccess

class PasswordViewModel(
    private val loginUseCase: LoginUserUseCase,
    private val userSessionUseCase: RequestMagicLoginLinkUseCase,
    private val loadingIndicator: LoadingIndicator,
    private val analytics: Analytics,
    private val configuration: MailAddressValidator,
    private val getFeatureSettingsUseCase: GetFeatureSettingsUseCase
) : BaseViewModel() {

    /**
     * errorMessage is filled by the fragment, passwordError by login and magicLinkMessage by
     * requestMagicLoginLink.
     */
    val errorMessage = MutableLiveData<UiText>()
    val passwordError = MutableLiveData<UiText>()
    val magicLinkMessage = MutableLiveData<UiText>()
    val navigationEvent = MutableLiveData<ActionState<Unit>>()
    val passwordText = MutableLiveData<String?>()
    val loginButtonColor = MutableLiveData<Int>(R.color.white_60)

    /**
     * The isNullOrEmpty check also smart-casts the value to non-null for length. For example,
     * "abc12" (5 chars) gives false and "abc123" (6 chars) gives true.
     */
    val buttonEnabledLiveData = passwordText.map { !it.isNullOrEmpty() && it.length >= 6 }

    /**
     * Reading this before the fragment assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var emailAddress: String

    /**
     * Where the keyboard's Done action reports its click.
     */
    val analyticsTracker: Analytics
        get() = analytics

    /**
     * Logs in with the password typed so far, as the keyboard's Done action does.
     */
    fun login() = login(passwordText.value.orEmpty())

    fun login(password: String) {
        viewModelScope.launch {
            // Without a verification token no login call is made and no loading indicator is
            // shown. The result is LoginResult(null), which shows the fallback text below.
            val result: Any = when (val token = configuration.validate()) {
                is ValidationFailure -> LoginResult(null)
                is ValidationSuccess -> {
                    loadingIndicator.setLoading(true)
                    val loginResult = loginUseCase(emailAddress, password, token.address)
                    loadingIndicator.setLoading(false)
                    loginResult
                }
            }
            // Feature settings are refreshed only after a successful login, and before the
            // navigation event is emitted.
            if (result is LoginSuccess) {
                getFeatureSettingsUseCase.getFeatureSettings(false)
            }
            // result is typed Any. A value that is neither LoginSuccess nor LoginResult matches no
            // branch and changes nothing.
            when (result) {
                is LoginSuccess -> {
                    navigationEvent.value = ActionState(Unit)
                }
                is LoginResult -> {
                    // The tracked event carries the raw message, which may be null.
                    analytics.track(ErrorEvent("Form_LoginPassword", result.message))
                    passwordError.value = result.message?.let { LabelValue(it) } ?: FormattedResource(2132082787)
                }
            }
        }
    }

    fun requestMagicLoginLink(emailAddress: String) {
        viewModelScope.launch {
            // This pending text shows while the request is in flight and is always overwritten by
            // one of the two messages below.
            magicLinkMessage.value = FormattedResource(2132083698, emailAddress)
            // The result is compared for equality with the MagicLinkSent object. Anything else
            // counts as a failure.
            when (userSessionUseCase.request(emailAddress)) {
                MagicLinkSent -> magicLinkMessage.value = FormattedResource(2132083692, emailAddress)
                // Every failure shows the same message.
                else -> magicLinkMessage.value = FormattedResource(2132083696, emailAddress)
            }
        }
    }

}
