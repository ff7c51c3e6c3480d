package types

/**
 * What a type is built from: its declaration (a class, a type parameter, ...) and its direct
 * supertypes.
 */
open class TypeConstructorNode(
    private val declaration: Any?,
    val supertypes: List<TypeNode> = emptyList(),
) {
    fun declaration(): Any? = declaration
}
