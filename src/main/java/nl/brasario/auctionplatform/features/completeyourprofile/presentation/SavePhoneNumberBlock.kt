/*
 * Suspend wrapper that delegates directly to the phone-number save.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

internal suspend fun CompleteProfileViewModel.savePhoneNumberBlock() {
    savePhoneNumberChanges()
}
