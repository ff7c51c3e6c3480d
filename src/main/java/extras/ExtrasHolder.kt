package extras

import app.holder3.TaggedHolder
import targets.KeyedTarget
import variants.TaggedSupplier

/**
 * The reCAPTCHA (SafetyNet) API that the captcha client is created for: its name, the builder of
 * its client and the key the client is registered under.
 */
object ExtrasHolder {
    /** Key of the API's client; one instance, compared by identity. */
    @JvmField
    val clientKey = TaggedSupplier(0)

    /** Builds the API's client from the connection settings. */
    @JvmField
    val clientBuilder = object : KeyedTarget {}

    @JvmField
    val defaultHolder = TaggedHolder("SafetyNet.API", clientBuilder, clientKey)
}
