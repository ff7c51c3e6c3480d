package verification

/**
 * The error is nullable here, unlike in PhoneNumberIdentical and PhoneNumberInUse.
 */
internal data class PhoneFailure(val phoneError: String?) : PhoneResult() {
    override fun toString() = "Failure(phoneError=$phoneError)"
}
