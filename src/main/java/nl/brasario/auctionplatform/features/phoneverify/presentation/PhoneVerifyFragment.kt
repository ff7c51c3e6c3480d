/*
 * Drives the SMS verification screen. Nav arguments choose the phone number and whether a code is
 * requested or the profile is refreshed first. The bound view model holds the entered code, and
 * its live data decide when to clear the input, move forward or go back. A consent launcher
 * registered in onCreate reads the incoming SMS and writes its first five-digit run into the view
 * model. The receiver that starts that launcher is registered in onResume and unregistered in
 * onPause, so it listens only while the screen is in the foreground.
 */
package nl.brasario.auctionplatform.features.phoneverify.presentation

import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.flow.HiltFragmentBase
import app.ui.binding2.PhoneVerifyBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import compat.NotificationCompatHelper
import contract.ResultContract
import events.ObserverWrapper
import kotlinx.coroutines.flow.update
import login.EditorActionHandler
import login.PhoneVerifyFragmentArgs
import login.SmsTextWatcher
import navigation.NavigationHelper
import sms.SmsBroadcastReceiver
import timber.log.Timber

/**
 * A fragment for verifying the phone number of the user with an SMS code.
 */
class PhoneVerifyFragment : HiltFragmentBase(14) {
    val viewModel by viewModels<PhoneVerifyViewModel>()
    private val navArgs by navArgs<PhoneVerifyFragmentArgs>()

    /**
     * The lambda reads smsConsentLauncher only when it is called. So the receiver can be built
     * before that lateinit is set, as long as it fires after onCreate, and registering it in
     * onResume ensures that.
     */
    private val smsReceiver = SmsBroadcastReceiver(
        3,
        { intent: Intent ->
            smsConsentLauncher.launch(intent)
        },
        false,
    )

    /**
     * For allowing SMS Code Auto-Fill.
     */
    private lateinit var smsConsentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started. The regex takes the first run of five digits, e.g. "Code 48213
        // expires" gives "48213"; with no such run the code is set to null.
        smsConsentLauncher = registerForActivityResult(ResultContract(5)) { result ->
            result.onSuccess { message ->
                message?.let { smsText ->
                    val res = Regex("""\d{5}""").find(smsText)
                    viewModel.code.update { res?.value }
                }
            }.onFailure {
                Timber.e(it)
            }
        }

        val phoneNumber = navArgs.phoneNumber

        // A number passed in the nav args wins; otherwise the view model supplies it.
        if (phoneNumber != null) {
            viewModel.phoneNumber = phoneNumber
        } else {
            viewModel.setPhoneNumber()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.bind<PhoneVerifyBinding>(requireView())!!
        binding.viewModel = viewModel
        // The result text and the resend state are live data, bound only with an owner.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.messageView.movementMethod = LinkMovementMethod()

        // Each new phone number empties and unfocuses the code field, so a code typed for the
        // previous number is not kept.
        viewModel.phoneNumberLiveData.observe(viewLifecycleOwner) {
            binding.codeInput.setText("")
            binding.codeInput.clearFocus()
        }

        viewModel.progressLiveData.observe(viewLifecycleOwner, ObserverWrapper {
            // Navigate using the action id.
            NavigationHelper.findNavController(this).navigate(2131427399)
        })

        viewModel.doneLiveData.observe(viewLifecycleOwner, ObserverWrapper {
            NavigationHelper.findNavController(this).navigateUp()
        })

        binding.primaryButton.setOnClickListener(
            PhoneVerifyClickListener(
                fragment = this,
            )
        )

        val client = SmsRetriever.getClient(requireContext())
        // A null sender lets the consent prompt accept a one-time code from any sender.
        client.startSmsUserConsent(null)

        binding.codeInput.addTextChangedListener(SmsTextWatcher(this, binding))
        binding.codeInput.setOnEditorActionListener(EditorActionHandler(this, 0))

        binding.tertiaryButton.setOnClickListener {
            clearInputFields(binding)
            viewModel.requestNewCode()
        }

        binding.secondaryButton.setOnClickListener {
            NavigationHelper.findNavController(this).navigateUp()
        }

        // Either the profile is refreshed with the three flags passed on, or a code is requested
        // directly when the args ask for one; with neither flag set, nothing is requested here.
        if (navArgs.performProfileCompletedCheckBeforeVerification) {
            val isFromChangeNumber = navArgs.fromChangeNumber
            val requestVerificationCode = navArgs.requestVerificationCode
            val isFromResendCode = navArgs.fromResendCode

            viewModel.refreshUserProfile(
                isFromChangeNumber = isFromChangeNumber,
                requestNewVerificationCode = requestVerificationCode,
                isFromResendCode = isFromResendCode
            )
        } else {
            if (navArgs.requestVerificationCode) {
                viewModel.requestNewCode()
            }
        }
    }

    private fun clearInputFields(binding: PhoneVerifyBinding) {
        binding.codeLayout.error = null
        binding.codeInput.text = null
        binding.codeInput.clearFocus()
        binding.codeLayout.clearFocus()

        // Dispatches IME_ACTION_DONE to the listener set on codeInput, running the same handling
        // as the user pressing done.
        binding.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context?.let {
                    NotificationCompatHelper.registerReceiver(
                        it as ContextWrapper,
                        smsReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    )
                }
            } else {
                // The permission argument limits received broadcasts to senders holding
                // SmsRetriever.SEND_PERMISSION, and the null scheduler delivers them on the main
                // thread.
                context?.registerReceiver(
                    smsReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null,
                )
            }
        } else {
            context?.registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
            )
        }

    }

    override fun onPause() {
        // Unregistered before super.onPause, so each registration made in onResume is paired with
        // one removal.
        context?.unregisterReceiver(smsReceiver)

        super.onPause()
    }
}
