/*
 * Builds the navigation arguments from a Bundle holding the single required AuctionDetailParameter
 * under the key "parameters". It throws instead of returning when that value is missing, null or
 * of an unsupported type.
 */
package app.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter

data class SingleAuctionDetailFragmentArgs (
    val parameters: AuctionDetailParameter
) : NavArgs {

    companion object {
        @JvmStatic
        @SuppressWarnings("CAST_NEVER_SUCCEEDS", "deprecation", "assignment")
        fun fromBundle(bundle: Bundle): SingleAuctionDetailFragmentArgs {
            // Uses this class's loader so the bundle can rebuild the custom parameter class.
            bundle.classLoader = SingleAuctionDetailFragmentArgs::class.java.classLoader
            val __parameters : AuctionDetailParameter?
            if (bundle.containsKey("parameters")) {
                // Checked at runtime on every call; only a Parcelable or Serializable parameter
                // type may be read from the bundle.
                if (Parcelable::class.java.isAssignableFrom(AuctionDetailParameter::class.java) ||

                    Serializable::class.java.isAssignableFrom(AuctionDetailParameter::class.java)) {

                    // A key that is present but holds null is rejected as well, since the property
                    // is non-null.
                    __parameters = bundle.get("parameters") as AuctionDetailParameter?
                    if (__parameters == null) {
                        throw IllegalArgumentException("Argument \"parameters\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AuctionDetailParameter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parameters\" is missing and does not have an android:defaultValue")
            }
            return SingleAuctionDetailFragmentArgs(__parameters)
        }
    }
}
