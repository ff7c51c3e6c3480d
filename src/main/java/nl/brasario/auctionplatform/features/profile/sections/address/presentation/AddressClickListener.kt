/*
 * Handles clicks on the address form, with the behaviour chosen by subtype. Subtype 0 checks that
 * the four address fields are filled and then asks the fragment's AddressViewModel to save. Any
 * other value fills and opens the fragment's country popup. Both paths read and write that view
 * model's LiveData, so it must already hold the address, the selected country and the loaded
 * country list.
 */
package nl.brasario.auctionplatform.features.profile.sections.address.presentation

import android.view.Menu
import android.view.View
import com.brasario.models.common.address.Country
import nl.brasario.auctionplatform.R
import state.MessageLoadedState
import uitext.FormattedResource

internal class AddressClickListener(
    private val fragment: AddressFragment,
    private val subtype: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (subtype) {
            // Each empty field gets its own error, so the user sees all missing fields at once.
            // Nothing happens while addressLiveData is still null.
            0 -> {
                val viewModel = fragment.addressViewModel
                viewModel.addressLiveData.value?.let { value ->
                    if (value.postalCode.isEmpty()) {
                        viewModel.postalCodeError.value = FormattedResource(R.string.addressLookupPostalCodeError)
                    }
                    if (value.houseNr.isEmpty()) {
                        viewModel.addressLineTwoError.value = FormattedResource(R.string.addressLookupHouseNumberError)
                    }
                    if (value.streetName.isEmpty()) {
                        viewModel.addressLineOneError.value = FormattedResource(R.string.addressLookupStreetNameError)
                    }
                    if (value.city.isEmpty()) {
                        viewModel.addressLineThreeError.value = FormattedResource(R.string.addressLookupCityError)
                    }
                    // Saving goes ahead only if none of the four errors is set. An error left over
                    // from an earlier failed save also blocks it, until editing that field clears
                    // the error in the view model.
                    if (viewModel.postalCodeError.value == null &&
                        viewModel.addressLineTwoError.value == null &&
                        viewModel.addressLineOneError.value == null &&
                        viewModel.addressLineThreeError.value == null
                    ) {
                        viewModel.updateAddress()
                    }
                }
            }
            else -> {
                val pickerWrapper = fragment.countryPicker
                // Both lines assume that the view model is ready. A country must already be
                // selected, or !! throws, and supportedCountries must hold a loaded state, or the
                // cast throws.
                val currentCountry = fragment.addressViewModel.countryInput.value!!
                val countries =
                    (fragment.addressViewModel.supportedCountries.value as MessageLoadedState<List<Country>>).data
                val onCountrySelected: (Country) -> Unit = { fragment.addressViewModel.countryInput.value = it }
                val popupMenu = pickerWrapper.popupMenu

                // The popup menu is reused on every click, so clearing it stops the country list
                // from being added again on each opening.
                popupMenu.menu.clear()
                // Menu item ids are the positions of the countries in the list.
                val countriesById = countries.mapIndexed { index, country -> index to country }.toMap()
                popupMenu.menu.run {
                    countriesById.forEach { identifiedCountry ->
                        val countryId = identifiedCountry.key
                        val countryName = identifiedCountry.value.name

                        // The index serves as both item id and sort order, so the menu keeps the
                        // list order. With [A, B] and B current, A gets id 0 and B gets id 1.
                        add(Menu.NONE, countryId, countryId, countryName).run {
                            // Only the current country is made checkable and checked, so it is the
                            // only item that shows a mark.
                            isChecked = identifiedCountry.value == currentCountry
                            isCheckable = identifiedCountry.value == currentCountry
                        }
                    }
                }

                // Selecting an item writes countryInput, which in the view model updates the
                // address, clears countryError and starts a new lookup.
                popupMenu.setOnMenuItemClickListener { item ->
                    countriesById[item.itemId]?.let(onCountrySelected)
                    // Returning true marks the click as handled.
                    true
                }
                popupMenu.show()
            }
        }
    }
}
