package nl.brasario.auctionplatform.features.registration.phonenumberexist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import uitext.FormattedResource

/**
 * Backs the dialog shown during registration when the entered phone number already belongs to an
 * account: it holds that account's details as the registration check returned them and the
 * message naming them, which the dialog's binding shows.
 */
@HiltViewModel
class PhoneNumberExistViewModel @Inject constructor() : BaseViewModel() {

    private val _message = MutableLiveData<FormattedResource>()

    /** The message naming the phone number and the account's email address. */
    val message: LiveData<FormattedResource> = _message

    /** The phone number that was found on another account. */
    var phoneNumber: String = ""
        private set

    /** The (partly hidden) email address of the account that has the phone number. */
    var email: String = ""
        private set

    /** The tokenized email address, with which a login link for that account can be requested. */
    var tokenizedEmail: String = ""
        private set

    fun load(phoneNumber: String, email: String, tokenizedEmail: String) {
        this.phoneNumber = phoneNumber
        this.email = email
        this.tokenizedEmail = tokenizedEmail
        _message.value = FormattedResource(R.string.dialog_phone_number_exist_message, phoneNumber, email)
    }
}
