/*
 * Rebuilds the auction detail screen's argument from a navigation Bundle and wraps it in
 * AuctionDetailArgs. fromBundle reads the single "parameters" key, setting the class loader before
 * it reads. It throws rather than returning when the key is missing, holds null, or has a type
 * that a Bundle cannot store.
 */
package app.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter

/**
 * The arguments of the auction detail screen: the lot to open, as AuctionDetailDirections puts it
 * under "parameters".
 */
data class AuctionDetailArgs (
    val parameter: AuctionDetailParameter
) : NavArgs {

    companion object {
        @JvmStatic
        @SuppressWarnings("CAST_NEVER_SUCCEEDS", "deprecation", "assignment")
        fun fromBundle(bundle: Bundle): AuctionDetailArgs {
            // Sets the app class loader so the parcelled value can be unmarshalled.
            bundle.classLoader = AuctionDetailArgs::class.java.classLoader
            val __parameter : AuctionDetailParameter?
            if (bundle.containsKey("parameters")) {
                // Both checks test the AuctionDetailParameter class itself, not the stored value,
                // so they pass or fail the same way on every call.
                if (Parcelable::class.java.isAssignableFrom(AuctionDetailParameter::class.java) ||
                    Serializable::class.java.isAssignableFrom(AuctionDetailParameter::class.java)) {
                    __parameter = bundle.get("parameters") as AuctionDetailParameter?
                    if (__parameter == null) {
                        throw IllegalArgumentException("Argument \"parameters\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AuctionDetailParameter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parameters\" is missing and does not have an android:defaultValue")
            }
            // __parameter is non-null here, since every other branch has thrown.
            return AuctionDetailArgs(__parameter)
        }
    }
}
