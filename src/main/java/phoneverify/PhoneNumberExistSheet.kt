package phoneverify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.SheetPhoneNumberExistBinding
import sheets.BaseBottomSheetFragment

/**
 * Sheet shown when a new phone number already belongs to another account. It names that account
 * by its masked email and lets the user keep the number anyway, log in to that account, or close.
 */
abstract class PhoneNumberExistSheet : BaseBottomSheetFragment() {

    private lateinit var binding: SheetPhoneNumberExistBinding

    /** Saves the number for this account after all; the code to verify it is requested again. */
    abstract fun requestNewCode()

    /** Opens the login of the account that has the number. */
    abstract fun navigateToLogin(mailAddress: String?, tokenizedEmail: String?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetPhoneNumberExistBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows [phoneNumber] with the account's [maskedEmail]; call from onViewCreated. The login
     * button passes [tokenizedEmail] on, so that account's login can be prefilled.
     */
    fun showExistingPhoneNumber(maskedEmail: String, tokenizedEmail: String, phoneNumber: String) {
        binding.message.text = getString(R.string.dialog_phone_number_exist_message, phoneNumber, maskedEmail)
        binding.useAnywayButton.setOnClickListener {
            requestNewCode()
            dismiss()
        }
        binding.loginButton.setOnClickListener {
            navigateToLogin(maskedEmail, tokenizedEmail)
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
