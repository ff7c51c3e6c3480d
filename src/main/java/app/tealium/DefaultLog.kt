package app.tealium

/**
 * The logger a [TealiumContext] gets when none is given.
 */
object DefaultLog : com.tealium.core.a_2
