/*
 * Lists the selectable phone country prefixes, each pairing a short label, a country-name string
 * resource and a numeric dialling code.
 */
package nl.brasario.auctionplatform.features.registration.model

import androidx.annotation.StringRes
import com.squareup.moshi.JsonClass
import nl.brasario.auctionplatform.R

@JsonClass(generateAdapter = false)
enum class PhoneExtension(
    val shortName: String,
    @StringRes val country: Int,
    val code: Int?
) {
    NL("NL", R.string.phone_extension_NL, 31),
    BE("BE", R.string.phone_extension_BE, 32),
    DE("DE", R.string.phone_extension_DE, 49),
    LU("LU", R.string.phone_extension_LU, 352),
    AT("AT", R.string.phone_extension_AU, 43),
    /**
     * The fallback entry, with a placeholder label and no dialling code.
     */
    NONE("??", R.string.phone_extension_none, null);
}
