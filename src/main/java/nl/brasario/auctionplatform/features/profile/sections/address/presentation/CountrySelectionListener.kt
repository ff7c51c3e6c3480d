/*
 * Adapts a country pick to a plain function, storing the chosen Country in the address view
 * model's countryInput.
 */
package nl.brasario.auctionplatform.features.profile.sections.address.presentation

import com.brasario.models.common.address.Country

internal class CountrySelectionListener(
    private val fragment: AddressFragment,
) : (Country) -> Unit {

    override fun invoke(country: Country) {
        fragment.addressViewModel.countryInput.value = country
    }
}
