/*
 * Runs the login screen's email step. It copies the stored registration form's email into the
 * input and revalidates it on every change, which drives the error text, the stroke colour and
 * whether the button is enabled. On submit it asks the backend whether the address leads to login,
 * registration or a test screen. It also finishes Facebook and Google sign-in by passing their
 * tokens to the social login use case. Each backend call runs in viewModelScope with the loading
 * indicator switched on around it, and outcomes reach the screen through LiveData fields and
 * ActionState-wrapped events.
 */
package nl.brasario.auctionplatform.features.login.presentation

import androidx.activity.result.ActivityResult
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import events.ActionState
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import app.login.ActionEnterPassword
import app.login.ActionRegistration
import navigation.Direction
import navigation.TestScreenDestination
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
import results.EmailCheckResult
import sociallogin.SocialLoginResult
import app.analytics.ErrorEvent
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText
import tracking.Analytics

/**
 * The two email use cases do different work. validator.execute checks the address format locally
 * and synchronously. verifyEmailUseCase.checkEmail suspends for the backend's verdict on where the
 * address leads.
 */
internal class LoginViewModel(
    val validator: VerifyEmailUseCase,
    private val verifyEmailUseCase: CheckEmailUseCase,
    val loadingIndicator: LoadingIndicator,
    val router: HammerUrlProvider,
    val navigator: NavigationController,
    registrationLocalDataSource: RegistrationLocalDataSource,
    val socialLoginUseCase: SocialLoginUseCase,
    val analytics: Analytics
) : BaseViewModel() {

    /**
     * Where the keyboard's Done action reports its click.
     */
    val analyticsTracker: Analytics
        get() = analytics

    /**
     * The registration form stored so far; its email fills the input.
     */
    private val formLiveData =
        registrationLocalDataSource.dataStore.data.asLiveData()

    // region input
    val emailInputTextLiveData = MediatorLiveData<String?>()
        .apply {
            // Every emission of the stored form sets the input again, so a later save to the data
            // store overwrites whatever is typed at that moment.
            addSource(formLiveData) {
                value = it.email
            }
        }

    /**
     * Runs once for each new input value, including a null email from a form that has none.
     */
    val verificationResultLiveData = emailInputTextLiveData.map {
        validator.execute(it)
    }

    /**
     * Kept as a MediatorLiveData so checkEmail can write backend errors into the same field. The
     * next input change replaces that error with the format result again.
     */
    val emailInputErrorLiveData = MediatorLiveData<UiText?>().apply {
        addSource(verificationResultLiveData) {
            value = (
                if (it == VerifyEmailUseCase.Result.INVALID) FormattedResource(
                    R.string.hammer_error_msg_invalid_email
                )
                else null
            )
        }
    }

    /**
     * Only INVALID turns the stroke red; every other result keeps the default colour.
     */
    val emailInputStrokeColorLiveData = verificationResultLiveData.map {
        when (it) {
            VerifyEmailUseCase.Result.INVALID -> R.color.hammer_stroke_red
            else -> R.color.hammer_stroke_default
        }
    }

    //endregion

    val signInErrorEvent = MutableLiveData<ActionState<String>>()
    val signInSuccessEvent = MutableLiveData<ActionState<Unit>>()

    /**
     * Reads the input once before launching, so later typing does not change the address being
     * checked. A null input is sent as an empty string.
     */
    fun checkEmail() {
        val email = emailInputTextLiveData.value ?: ""
        viewModelScope.launch {
            loadingIndicator.setLoading(true)
            val result = verifyEmailUseCase.checkEmail(
                email
            )
            // Loading is switched off before the result is handled, so the error or the navigation
            // shows with the indicator already gone.
            loadingIndicator.setLoading(false)
            when(result) {
                is EmailCheckResult.Error -> {
                    // Shows the backend's own message when present; otherwise it shows the generic
                    // error string.
                    emailInputErrorLiveData.value = (result.error?.let { LabelValue(it) } ?: FormattedResource(R.string.hammer_error_msg))
                }
                is EmailCheckResult.Success -> {
                    when (result.emailResult.navigationDirection) {
                        // Both flows receive the address returned by the backend, not the raw
                        // input.
                        EmailResult.Direction.LOGIN -> navigator.navigate(
                            Direction(ActionEnterPassword(result.emailResult.mailAddress))
                        )
                        EmailResult.Direction.REGISTER -> navigator.navigate(
                            Direction(ActionRegistration(result.emailResult.mailAddress))
                        )
                        // The check's test address opens the test screen instead of another flow.
                        EmailResult.Direction.TEST_SCREEN -> navigator.navigate(TestScreenDestination)
                    }
                }
            }
        }
    }

    /**
     * Shared by the Facebook and Google paths; only the login type and token differ.
     */
    fun signInWithSocial(
        socialLoginType: SocialLoginType,
        token: String
    ) {
        viewModelScope.launch {
            loadingIndicator.setLoading(true)
            val result = socialLoginUseCase.loginWithSocial(
                loginType = socialLoginType,
                token = token
            )
            loadingIndicator.setLoading(false)
            when (result) {
                SocialLoginResult.Success -> {
                    signInSuccessEvent.value = ActionState(Unit)
                    // A successful sign-in also clears any email error left from an earlier check.
                    emailInputErrorLiveData.value = null
                }
                is SocialLoginResult.Error -> {
                    // Each failed social sign-in is tracked under the form name Form_Login with
                    // the backend message before the screen sees it.
                    analytics.track(ErrorEvent(
                        formName = "Form_Login",
                        message = result.message
                    ))
                    // A null message becomes an empty string, so the event always carries a
                    // String.
                    signInErrorEvent.value =
                        ActionState(result.message ?: "")
                }
            }
        }
    }

    /**
     * Facebook's answer to the login the screen starts: its access token signs in at the backend.
     * A cancelled login shows nothing; a failed one shows Facebook's message.
     */
    val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // Facebook's access token string is what goes to the backend.
            signInWithSocial(SocialLoginType.FACEBOOK, result.accessToken.token)
        }

        override fun onCancel() {}

        override fun onError(error: FacebookException) {
            // A null Facebook message is sent as an empty string.
            signInErrorEvent.value = ActionState(error.message ?: "")
        }
    }

    /**
     * The result of Google's sign-in screen: the account's ID token signs in at the backend. A
     * cancelled sign-in shows nothing; any other failure the general sign-in error.
     */
    fun onGoogleSignInResult(result: ActivityResult) {
        try {
            // getResult throws ApiException when sign-in failed, which sends control to the catch
            // below. A missing ID token is passed as an empty string rather than stopping the
            // login.
            val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
            signInWithSocial(SocialLoginType.GOOGLE, account.idToken ?: "")
        } catch (e: ApiException) {
            if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                signInErrorEvent.value = ActionState("")
            }
        }
    }

    /**
     * Retrying reruns the whole check with whatever the input holds at that moment.
     */
    val retryAction = { checkEmail() }

    /**
     * Validates again instead of reading verificationResultLiveData; only a VALID result enables
     * the button.
     */
    val buttonEnabledLiveData = emailInputTextLiveData.map {
        validator.execute(it) == VerifyEmailUseCase.Result.VALID
    }
}
