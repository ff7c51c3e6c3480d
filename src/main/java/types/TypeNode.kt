package types

/**
 * A type as the checker sees it: its constructor and whether it is marked nullable.
 */
interface TypeNode {
    val isMarkedNullable: Boolean

    fun typeConstructor(): TypeConstructorNode

    /** The same type with the nullable mark set as given. */
    fun withNullability(nullable: Boolean): TypeNode
}
