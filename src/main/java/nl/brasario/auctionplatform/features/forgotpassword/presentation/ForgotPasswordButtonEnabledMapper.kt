/*
 * Enables the forgot-password button only when the view model's email check returns VALID for the
 * typed text.
 */
package nl.brasario.auctionplatform.features.forgotpassword.presentation

import nl.brasario.auctionplatform.features.account.usecase.VerifyEmailUseCase

internal class ForgotPasswordButtonEnabledMapper(private val viewModel: ForgotPasswordViewModel) : (String) -> Boolean {

    override fun invoke(input: String): Boolean {
        return viewModel.verifyEmailUseCase.execute(input) == VerifyEmailUseCase.Result.VALID
    }
}
