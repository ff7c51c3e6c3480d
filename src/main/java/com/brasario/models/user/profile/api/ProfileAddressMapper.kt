/*
 * Maps a profile settings address onto the common Address model, renaming fields and rebuilding
 * the country from code, iso2 and name.
 */
package com.brasario.models.user.profile.api

import com.brasario.models.common.address.Address

fun ProfileSettingsResponse.Address.toAddress() = Address(
	streetName = street,
	city = city,
	houseNr = houseNumber,
	postalCode = postalCode,
	country = com.brasario.models.common.address.Country(code = country.code, iso = country.iso2, name = country.name)
)
