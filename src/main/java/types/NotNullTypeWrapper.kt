package types

/**
 * A type made definitely not null (T & Any); strict records that the wrapped type was a type
 * parameter checked strictly.
 */
class NotNullTypeWrapper(val original: TypeNode, val strict: Boolean) : TypeNode {
    override val isMarkedNullable: Boolean get() = false

    override fun typeConstructor(): TypeConstructorNode = original.typeConstructor()

    override fun withNullability(nullable: Boolean): TypeNode = if (nullable) original.withNullability(true) else this

    override fun toString(): String = "$original & Any"
}
