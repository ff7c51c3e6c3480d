/*
 * Same as the first callback: it discards the String and recomputes button enablement.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

internal class ButtonEnabledSecondCallback(private val viewModel: CompleteProfileViewModel) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        viewModel.updateButtonEnabled()
    }
}
