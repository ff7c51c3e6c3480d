/*
 * Holds one constructor and a nullable mark, and prints as the declaration with a trailing ? when
 * nullable.
 */
package types

/**
 * A plain type: one constructor with a nullable mark.
 */
open class SimpleTypeNode(
    private val constructor: TypeConstructorNode,
    override val isMarkedNullable: Boolean,
) : TypeNode {
    override fun typeConstructor(): TypeConstructorNode = constructor

    /**
     * Returns this when the mark already matches, so no new node is made.
     */
    override fun withNullability(nullable: Boolean): TypeNode =
        if (nullable == isMarkedNullable) this else SimpleTypeNode(constructor, nullable)

    override fun toString(): String = "${constructor.declaration()}${if (isMarkedNullable) "?" else ""}"
}
