/*
 * Navigation arguments for the registration screen, holding one required, non-null mail address.
 */
package app.registration

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegistrationFragmentArgs(
  val mailAddress: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegistrationFragmentArgs {
      // The class loader is set before reading, so that the bundle can unparcel with the app's
      // classes.
      bundle.setClassLoader(RegistrationFragmentArgs::class.java.classLoader)
      val __mailAddress : String?
      if (bundle.containsKey("mailAddress")) {
        __mailAddress = bundle.getString("mailAddress")
        if (__mailAddress == null) {
          throw IllegalArgumentException("Argument \"mailAddress\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mailAddress\" is missing and does not have an android:defaultValue")
      }
      return RegistrationFragmentArgs(__mailAddress)
    }
  }
}
