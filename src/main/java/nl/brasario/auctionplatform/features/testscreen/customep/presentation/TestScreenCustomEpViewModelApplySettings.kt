/*
 * Saves the edited endpoint through the repository; does nothing while none is set.
 */
package nl.brasario.auctionplatform.features.testscreen.customep.presentation

suspend fun TestScreenCustomEpViewModel.applySettings() {
    customEpLiveData.value?.let {
        repository.setCustomEP(it)
    }
}
