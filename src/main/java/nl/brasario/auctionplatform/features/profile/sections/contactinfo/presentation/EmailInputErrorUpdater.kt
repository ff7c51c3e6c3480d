/*
 * Validates each email input and writes either an invalid-address message or null into the given
 * error LiveData.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import androidx.lifecycle.MutableLiveData
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.usecase.VerifyEmailUseCase
import uitext.FormattedResource

internal class EmailInputErrorUpdater(private val errorLiveData: MutableLiveData<FormattedResource?>, private val viewModel: ContactInfoViewModel) : Function1<String, Unit> {
    override fun invoke(email: String) {
        // Only INVALID sets an error, and every other result clears it at once.
        // ContactInfoClickHandler refuses to save while emailInputError is non-null.
        errorLiveData.value = when (viewModel.verifyEmailUseCase.execute(email)) {
            VerifyEmailUseCase.Result.INVALID -> FormattedResource(R.string.checkout_invalid_email_address)
            else -> null
        }
    }
}
