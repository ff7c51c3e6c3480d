package declarations

/**
 * A declaration whose bounds are read only when first needed; resolved tells whether that has
 * happened.
 */
class LazyDeclaration(val name: String) {
    @Volatile
    var resolved: Boolean = false

    override fun toString(): String = name
}
