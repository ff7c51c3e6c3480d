package checks

/** Airship's string checks, as its message center and channel code call them. */
object StringChecks {
    /** Whether [value] is null or has no characters. */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value == null || value.length == 0
}
