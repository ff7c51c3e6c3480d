/*
 * Handles a click on an address screen control with one of two actions fixed when the listener is
 * built. It either resets the view model's address and every address input field from
 * originalAddress, or sets countriesTrigger to Unit.
 */
package addressui

import android.view.View
import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressFragment

internal class AddressActionClickListener(
    val fragment: AddressFragment,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // action 0 restores the original address, any other action fires the countries trigger
        when (actionType) {
            0 -> {
                // Each input is overwritten from the same originalAddress, replacing whatever
                // values the inputs held before.
                fragment.addressViewModel.apply {
                    addressLiveData.value = originalAddress
                    addressLineOneInput.value = originalAddress.streetName
                    addressLineTwoInput.value = originalAddress.houseNr
                    addressLineThreeInput.value = originalAddress.city
                    postalCodeInput.value = originalAddress.postalCode
                    countryInput.value = originalAddress.country
                }
            }

            else -> fragment.addressViewModel.countriesTrigger.value = Unit
        }
    }
}
