package existingaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory2
import dagger.hilt.internal.GeneratedComponentManager
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.SheetPhoneNumberExistBinding
import sheets.BaseBottomSheetFragment

/**
 * Sheet shown when a phone number entered for the profile already belongs to another account. It
 * names that account by its masked email and lets the user keep the number anyway, verify that
 * account's email to log in to it, or close. Hosted by an activity of the app's dependency graph,
 * it gets its view models from the graph's factory.
 */
abstract class ProfileSheetBase : BaseBottomSheetFragment() {

    private lateinit var binding: SheetPhoneNumberExistBinding

    /** Saves the number for this account after all. */
    abstract fun savePhoneNumber()

    /** Opens the email verification of the account that has the number. */
    abstract fun navigateToEmailVerification(email: String, tokenizedEmail: String)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val host = activity
            return if (host is ComponentActivity && host is GeneratedComponentManager<*>) {
                ViewModelFactory2.create(host, super.defaultViewModelProviderFactory)
            } else {
                super.defaultViewModelProviderFactory
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetPhoneNumberExistBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows the account's masked [email]; call from onViewCreated. The login button, shown when
     * [showLoginButton], passes [tokenizedEmail] on to the email verification.
     */
    fun showExistingAccount(email: String, tokenizedEmail: String, showLoginButton: Boolean) {
        binding.message.text = getString(R.string.dialog_phone_number_exist_account_message, email)
        binding.useAnywayButton.setOnClickListener {
            savePhoneNumber()
            dismiss()
        }
        binding.loginButton.isVisible = showLoginButton
        binding.loginButton.setOnClickListener {
            navigateToEmailVerification(email, tokenizedEmail)
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
