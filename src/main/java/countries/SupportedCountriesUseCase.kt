package countries

import nl.brasario.auctionplatform.features.profile.sections.address.repository.AddressRepository

/**
 * Gives access to the countries an address may be in; [repository] loads them from the server.
 */
class SupportedCountriesUseCase(val repository: AddressRepository)
