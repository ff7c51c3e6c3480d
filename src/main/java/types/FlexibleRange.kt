package types

/**
 * A flexible type: anything from lower to upper (e.g. a platform type String..String?).
 */
class FlexibleRange(val lower: TypeNode, val upper: TypeNode) : TypeNode {
    override val isMarkedNullable: Boolean get() = lower.isMarkedNullable

    override fun typeConstructor(): TypeConstructorNode = lower.typeConstructor()

    override fun withNullability(nullable: Boolean): TypeNode =
        FlexibleRange(lower.withNullability(nullable), upper.withNullability(nullable))

    override fun toString(): String = "($lower..$upper)"
}
