/*
 * Holds a registration form's answers; every field is nullable and defaults to null, so a partly
 * filled form can be built.
 */
package nl.brasario.auctionplatform.features.registration.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationForm(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneExtension: PhoneExtension? = null,
    val phoneNumber: String? = null,
    val newsletterOption: Boolean? = null
)
