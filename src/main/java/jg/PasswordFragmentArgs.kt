/*
 * Typed navigation arguments for the password screen, holding one required mail address. Equality
 * is based on that address, and a factory reads it from a Bundle.
 */
package jg

import android.os.Bundle
import androidx.navigation.NavArgs

class PasswordFragmentArgs : NavArgs {
    val mailAddress: String

    constructor(mailAddress: String) {
        this.mailAddress = mailAddress
    }

    /**
     * Equality and hashCode use only mailAddress, so two args with the same address are
     * interchangeable as map keys.
     */
    override fun equals(obj: Any?): Boolean {
        return if (this === obj) true
        else if (obj !is PasswordFragmentArgs) false
        else obj.mailAddress == mailAddress
    }

    override fun hashCode(): Int {
        return mailAddress.hashCode()
    }

    override fun toString(): String {
        return "PasswordFragmentArgs(mailAddress=${mailAddress})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordFragmentArgs {
            // The class loader is set before reading, so the bundle can unparcel its contents with
            // this class's loader.
            bundle.setClassLoader(PasswordFragmentArgs::class.java.classLoader)
            // A missing key and a present but null value both throw IllegalArgumentException,
            // because there is no default value.
            if (bundle.containsKey("mailAddress")) {
                val mailAddress = bundle.getString("mailAddress")
                if (mailAddress == null) {
                    throw IllegalArgumentException("Argument \"mailAddress\" is marked as non-null but was passed a null value.")
                } else {
                    return PasswordFragmentArgs(mailAddress)
                }
            } else {
                throw IllegalArgumentException("Required argument \"mailAddress\" is missing and does not have an android:" + "defaultValue")
            }
        }
    }
}
