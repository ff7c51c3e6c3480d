/*
 * Ignores the passed String and asks the view model to recompute button enablement.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

internal class ButtonEnabledFirstCallback(private val viewModel: CompleteProfileViewModel) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        viewModel.updateButtonEnabled()
    }
}
