/*
 * Drives the phone verification screen: it holds the number being verified, checks SMS codes,
 * requests new codes and turns each outcome into LiveData that the screen observes. A code pushed
 * into the code flow is collected from the init block and handed to confirmSMSConfirmationCode,
 * which calls the verify use case and maps the result to a message with its icon and color, a done
 * event, or the resend switch. The phone number lives in phoneNumberLiveData and must be set
 * before verifying, requesting a code or opening the change-number flow. Each suspending use-case
 * call is wrapped by turning the shared loading indicator on before it and off after it.
 */
package nl.brasario.auctionplatform.features.phoneverify.presentation

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import androidx.core.text.inSpans
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brasario.models.common.user.UserProfileStatus
import app.holder3.TaggedHolder
import events.ActionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import login.ChangePhoneNumberAction
import navigation.Direction
import navigation.UrlDestination
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.phoneverify.usecase.VerifyPhoneResult
import nl.brasario.auctionplatform.features.phoneverify.usecase.VerifyPhoneUseCase
import nl.brasario.auctionplatform.features.user.usecase.RefreshUserUseCase
import nl.brasario.auctionplatform.features.user.usecase.RequestNewCodeUseCase
import nl.brasario.auctionplatform.routing.HammerUrlProvider
import app.lifecycle.SharedHelper
import uitext.FormattedResource
import uitext.LabelValue
import outcome.Failure
import outcome.Success
import result.CodeRequestError
import result.CodeRequestSuccess
import uitext.UiText
import verification.ResendCodeSpan
import verification.ResendCodeTextUseCase

class PhoneVerifyViewModel(
    private val verifyPhoneUseCase: VerifyPhoneUseCase,
    private val errorParser: TaggedHolder,
    private val loadingIndicator: LoadingIndicator,
    private val requestNewCodeUseCase: RequestNewCodeUseCase,
    private val sharedHelper: SharedHelper,
    private val urlProvider: HammerUrlProvider,
    private val navigator: NavigationController,
    private val refreshUserUseCase: RefreshUserUseCase,
    resendCodeTextUseCase: ResendCodeTextUseCase,
) : BaseViewModel() {

    /**
     * Each number set below, so the screen can clear the code typed for the previous one.
     */
    val phoneNumberLiveData = MutableLiveData<String>()

    /**
     * Set from the screen's arguments or by setPhoneNumber, asynchronously. Reading it earlier
     * (changing the number, verifying, requesting a code) throws UninitializedPropertyAccessException.
     */
    var phoneNumber: String
        get() = phoneNumberLiveData.value ?: throw UninitializedPropertyAccessException("phoneNumber")
        set(value) {
            // MutableLiveData.value may only be assigned on the main thread; viewModelScope runs
            // on the main dispatcher, so the assignment in setPhoneNumber meets this.
            phoneNumberLiveData.value = value
        }

    /**
     * The code read from the verification SMS; a code that arrives is confirmed at once.
     */
    val code = MutableStateFlow<String?>(null)

    /**
     * Whether the typed code has the length of a code.
     */
    val smsCodeIsValid = MutableLiveData<Boolean>()

    // Resend text followed by an underlined, clickable link to change the phone number
    val subtitleText: SpannedString

    init {
        val resendCode = SpannableStringBuilder()
        resendCode.append(resendCodeTextUseCase.resendCodeText)
        resendCode.append(" ")
        // The clickable span and the underline span cover the same appended text, and clicking it
        // calls showChangePhoneNumber through the function reference.
        resendCode.inSpans(
            ResendCodeSpan(::showChangePhoneNumber)
        ) {
            inSpans(UnderlineSpan()) {
                append(resendCodeTextUseCase.changeCodeTextWithoutPunctuation)
            }
        }
        // Copies the builder into an immutable SpannedString, so later changes to the builder
        // cannot alter the subtitle.
        this.subtitleText = SpannedString(resendCode)
        viewModelScope.launch {
            // The flow starts at null, so filterNotNull suspends the collector until a real code
            // arrives, and the properties declared below are initialized by then. StateFlow drops
            // a value equal to the current one, so setting the same code twice verifies it only
            // once.
            code.filterNotNull().collect { confirmSMSConfirmationCode(it) }
        }
    }

    /**
     * This is only ever set to true, on the first confirmation attempt, and the private setter
     * keeps other classes from clearing it.
     */
    var confirmingSmsCode = false
        private set

    /**
     * A null value means no message is shown; confirmSMSConfirmationCode clears it before each
     * attempt.
     */
    val text = MutableLiveData<UiText?>()

    val textColor = MutableLiveData<Int?>()

    val icon = MutableLiveData<Int?>(R.drawable.ic_info_24dp)

    val codeSent = MutableLiveData<ActionState<Unit>>()

    val resendEnabled = MutableLiveData<Boolean>()

    val doneLiveData = MutableLiveData<ActionState<Unit>>()

    val progressLiveData = MutableLiveData<ActionState<Unit>>()

    /**
     * Reads phoneNumber, so this throws if the number has not been set yet.
     */
    private fun showChangePhoneNumber() {
        navigator.navigate(
            Direction(
                ChangePhoneNumberAction(phoneNumber)
            )
        )
    }

    fun openServicePage() {
        loadingIndicator.setLoading(true)
        viewModelScope.launch {
            navigator.navigate(
                UrlDestination(urlProvider.loggedInServiceUrl())
            )
        }
        // This runs as soon as launch returns and does not wait for the navigation inside the
        // coroutine.
        loadingIndicator.setLoading(false)
    }

    fun confirmSMSConfirmationCode(code: String) {
        confirmingSmsCode = true
        text.value = null

        viewModelScope.launch {
            loadingIndicator.setLoading(true)
            // The code is parsed with toInt, so non-digits or a value outside the Int range throw
            // NumberFormatException, and leading zeros are lost, for example "012345" is sent as
            // 12345.
            val result = verifyPhoneUseCase.verify(phoneNumber, code.toInt())
            loadingIndicator.setLoading(false)
            // Runs for every result, so resend is disabled after errors as well; only a code that
            // did not arrive turns it back on below.
            codeSent.value = ActionState(Unit)
            setResendEnabled(false)
            when (result) {
                is Failure -> {
                    // A failure without a message falls back to the generic unknown-error title.
                    showError(result.message?.let { LabelValue(it) }
                        ?: FormattedResource(R.string.error_unknown_title))
                }

                is Success -> {
                    // The cast throws ClassCastException if the success value is not a
                    // VerifyPhoneResult.
                    when (result.value as VerifyPhoneResult) {
                        // An accepted code shows no message and only signals the done event.
                        VerifyPhoneResult.SUCCESS -> {
                            doneLiveData.value = ActionState(Unit)
                        }

                        VerifyPhoneResult.FAIL -> {
                            showError(FormattedResource(R.string.phoneverify_error_wrong_code))
                        }

                        VerifyPhoneResult.BLOCKED -> {
                            showError(FormattedResource(R.string.phone_verify_blocked_text))
                        }

                        // No code arrived: resend is offered again.
                        VerifyPhoneResult.SHOW_RESEND_MESSAGE -> {
                            showError(FormattedResource(R.string.phoneverify_error_no_code_received))
                            setResendEnabled(true)
                        }
                    }
                }
            }
        }
    }

    fun setResendEnabled(enabled: Boolean) {
        resendEnabled.value = enabled
    }

    /**
     * Each error sets the info icon and the error color together with the text, so the message
     * always looks the same whatever was shown before.
     */
    private fun showError(errorText: UiText) {
        icon.value = R.drawable.ic_info_24dp
        textColor.value = R.color.colorError
        text.value = errorText
    }

    fun refreshUserProfile(
        isFromChangeNumber: Boolean,
        requestNewVerificationCode: Boolean,
        isFromResendCode: Boolean
    ) {
        viewModelScope.launch {
            loadingIndicator.setLoading(true)
            // forceRefresh = true fetches the user again. If that gives null, status is null, the
            // first branch cannot match, and the code is requested only when
            // requestNewVerificationCode is true.
            val user = refreshUserUseCase.getRefreshedUser(forceRefresh = true)
            loadingIndicator.setLoading(false)
            val status = user?.computeProfileStatus()
            when {
                // This branch is checked first. A profile to complete, when not coming from
                // changing the number, suppresses requestNewCode even when isFromResendCode is true.
                status == UserProfileStatus.COMPLETE_PROFILE && !isFromChangeNumber -> {
                    // For example, a complete-profile status with isFromChangeNumber = false and
                    // isFromResendCode = false posts the progress event, while the same call with
                    // isFromResendCode = true does nothing.
                    if (!isFromResendCode) {
                        progressLiveData.value = ActionState(Unit)
                    }
                }

                requestNewVerificationCode -> {
                    requestNewCode()
                }
            }
        }
    }

    fun requestNewCode() {
        viewModelScope.launch {
            loadingIndicator.setLoading(true)
            val result = requestNewCodeUseCase.request(phoneNumber)
            loadingIndicator.setLoading(false)
            when (result) {
                // A successful request changes no LiveData.
                CodeRequestSuccess -> Unit

                is CodeRequestError -> {
                    // An error without a message shows the generic unknown-error title instead.
                    showError(result.errorMessage?.let { LabelValue(it) }
                        ?: FormattedResource(R.string.error_unknown_title))
                }
            }
        }
    }

    fun setPhoneNumber() {
        viewModelScope.launch {
            // Only the first emission of the user stream is used. A null user throws inside the
            // launched coroutine, so the exception never reaches the caller of setPhoneNumber.
            val user = sharedHelper.observeUser().first()
                ?: throw IllegalStateException("User phone number is not found")
            // Going through the setter updates phoneNumberLiveData, which lets the screen reset
            // the code typed for the previous number.
            phoneNumber = user.phoneNumber
        }
    }
}
