package extras

/** The extras that a [MutableExtras] starts from when it is given none. */
object ExtrasDefaults {
    /** No values. */
    @JvmField
    val DEFAULT: Extras = Extras()
}
