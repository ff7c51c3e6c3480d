/*
 * Reads the single required briviLio argument from a navigation Bundle and wraps it in a NavArgs
 * data class. fromBundle either returns a complete instance or throws, and it never substitutes a
 * default.
 */
package app.brivilio

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import nl.brasario.auctionplatform.features.brivilio.model.BriviLio
import androidx.navigation.NavArgs

/**
 * Built from the fragment's argument bundle. briviLio is required and has no default value.
 */
data class BriviLioFragmentArgs(
    val briviLio: BriviLio,
) : NavArgs {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BriviLioFragmentArgs {
            // Lets the Bundle unmarshal a Parcelable BriviLio with the app's classes.
            bundle.setClassLoader(BriviLioFragmentArgs::class.java.classLoader)
            val __briviLio : BriviLio?
            if (bundle.containsKey("briviLio")) {
                // The check is made against the declared class BriviLio, not against the stored
                // value. Every call therefore takes the same branch, and a BriviLio that is
                // neither Parcelable nor Serializable fails even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(BriviLio::class.java) ||
                    Serializable::class.java.isAssignableFrom(BriviLio::class.java)
                ) {
                    // The deprecated untyped Bundle.get is the reason for the DEPRECATION
                    // suppression. A key that is present but mapped to null is rejected just
                    // below.
                    __briviLio = bundle.get("briviLio") as BriviLio?
                    if (__briviLio == null) {
                        throw IllegalArgumentException("Argument \"briviLio\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        BriviLio::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                // Three distinct failures reach the caller: a missing key and a null value both
                // raise IllegalArgumentException, and an unsupported type raises
                // UnsupportedOperationException.
                throw IllegalArgumentException("Required argument \"briviLio\" is missing and does not have an android:defaultValue")
            }
            return BriviLioFragmentArgs(__briviLio)
        }
    }
}
