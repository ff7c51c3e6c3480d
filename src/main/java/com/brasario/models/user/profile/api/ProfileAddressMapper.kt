package com.brasario.models.user.profile.api

import com.brasario.models.common.address.Address

fun ProfileSettingsResponse.Address.toAddress() = Address(
	street = street,
	city = city,
	houseNumber = houseNumber,
	postalCode = postalCode,
	country = com.brasario.models.common.address.Country(code = country.code, iso2 = country.iso2, label = country.name)
)
