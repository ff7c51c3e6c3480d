package dh

/**
 * Checks the form of a Dutch postal code before it is looked up: four digits not starting with
 * zero, an optional space and two letters, e.g. "1234 AB" or "1234ab".
 */
object PostalCodeValidator {
    private val pattern = Regex("^[1-9][0-9]{3} ?[a-zA-Z]{2}$")

    fun isValid(postalCode: String): Boolean = pattern.matches(postalCode.trim())
}
