package app.tealium

/**
 * A module of an analytics instance, made by its factory from a [TealiumContext].
 */
interface Module {
    val name: String

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)
}
