package nl.brasario.auctionplatform.features.login.presentation

import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.internal.e_2
import events.ActionState
import app.holder.TypedHolder
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import app.login.ActionEnterPassword
import app.login.ActionRegistration
import navigation.Direction
import navigation.NavigateBack
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.account.model.EmailResult
import nl.brasario.auctionplatform.features.account.usecase.CheckEmailUseCase
import nl.brasario.auctionplatform.features.account.usecase.SocialLoginType
import nl.brasario.auctionplatform.features.account.usecase.SocialLoginUseCase
import nl.brasario.auctionplatform.features.account.usecase.VerifyEmailUseCase
import nl.brasario.auctionplatform.features.registration.repository.datasource.RegistrationLocalDataSource
import nl.brasario.auctionplatform.routing.HammerUrlProvider
import outcome.EmailCheckFailure
import outcome.EmailCheckSuccess
import outcome.SocialLoginError
import outcome.SocialLoginSuccess
import app.analytics.ErrorEvent
import services.CategoriesApiServiceHolder
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText
import tracking.Analytics

internal class LoginViewModel(
    val validator: e_2,
    private val verifyEmailUseCase: CheckEmailUseCase,
    val loadingIndicator: LoadingIndicator,
    val router: HammerUrlProvider,
    val navigator: NavigationController,
    dataSourceHolder: CategoriesApiServiceHolder,
    val socialLoginUseCase: SocialLoginUseCase,
    val analytics: Analytics
) : BaseViewModel() {

    /**
     * Both casts throw ClassCastException if the holder carries any other type, so this view model
     * can only be built where a RegistrationLocalDataSource is held.
     */
    private val formLiveData =
        ((dataSourceHolder.holder as TypedHolder).value as RegistrationLocalDataSource).formStore.formFlow.asLiveData()

    // region input
    val emailInputTextLiveData = J_2<String?>()
        .apply {
            l(formLiveData) {
                k(it.email)
            }
        }

    val verificationResultLiveData = emailInputTextLiveData.map {
        validator.q(it)
    }

    val emailInputErrorLiveData = J_2<UiText?>().apply {
        l(verificationResultLiveData) {
            // Only INVALID sets an error. Any other result sets null, which also replaces an error
            // set earlier by checkEmail.
            k(
                if (it == VerifyEmailUseCase.Result.INVALID) FormattedResource(
                    R.string.hammer_error_msg_invalid_email
                )
                else null
            )
        }
    }

    val emailInputStrokeColorLiveData = verificationResultLiveData.map {
        when (it) {
            VerifyEmailUseCase.Result.INVALID -> R.color.hammer_stroke_red
            else -> R.color.hammer_stroke_default
        }
    }

    //endregion

    val signInErrorEvent = K_2<ActionState<String>>()
    val signInSuccessEvent = K_2<ActionState<Unit>>()

    fun checkEmail() {
        // A missing input is still sent to the check, as an empty string.
        val email = emailInputTextLiveData.d() ?: ""
        viewModelScope.launch {
            loadingIndicator.setLoading(true)
            val result = verifyEmailUseCase.checkEmail(
                email
            )
            loadingIndicator.setLoading(false)
            when(result) {
                is EmailCheckFailure -> {
                    // The error text from the check wins. When it is null, the generic message is
                    // shown.
                    emailInputErrorLiveData.k(result.error?.let { LabelValue(it) } ?: FormattedResource(R.string.hammer_error_msg))
                }
                is EmailCheckSuccess -> {
                    when (result.emailResult.navigationDirection) {
                        EmailResult.Direction.LOGIN -> navigator.navigate(
                            Direction(ActionEnterPassword(result.emailResult.mailAddress))
                        )
                        EmailResult.Direction.REGISTRATION -> navigator.navigate(
                            Direction(ActionRegistration(result.emailResult.mailAddress))
                        )
                        // NOTHING leaves the screen instead of opening another flow.
                        EmailResult.Direction.NOTHING -> navigator.navigate(NavigateBack())
                    }
                }
            }
        }
    }

    fun signInWithSocial(
        socialLoginType: SocialLoginType,
        token: String
    ) {
        viewModelScope.launch {
            loadingIndicator.setLoading(true)
            val result = socialLoginUseCase.loginWithSocial(
                type = socialLoginType,
                token = token
            )
            loadingIndicator.setLoading(false)
            when (result) {
                SocialLoginSuccess -> {
                    signInSuccessEvent.k(ActionState(Unit))
                    // After a successful social login, any email error left from an earlier check
                    // is cleared.
                    emailInputErrorLiveData.k(null)
                }
                is SocialLoginError -> {
                    // The raw message, which may be null, is tracked. The UI event gets an empty
                    // string instead.
                    analytics.track(ErrorEvent(
                        path = "Form_Login",
                        message = result.message
                    ))
                    signInErrorEvent.k(
                        ActionState(result.message ?: "")
                    )
                }
            }
        }
    }

    /**
     * Re-runs checkEmail, which reads the email input at the moment of the call, not the value
     * from the failed attempt.
     */
    val retryAction = { checkEmail() }

    val buttonEnabledLiveData = emailInputTextLiveData.map {
        // The button is enabled only for VALID. Every other result disables it.
        validator.q(it) == VerifyEmailUseCase.Result.VALID
    }
}
