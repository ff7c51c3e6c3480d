package types

/**
 * The top of the type hierarchy. nullableTop is the top class type every class type is below;
 * a type that is a subtype of it can't hold null, since it carries no nullable mark.
 */
object TypeConstants {
    @JvmField
    val topConstructor = TypeConstructorNode("Any")

    @JvmField
    val nullableTop: TypeNode = SimpleTypeNode(topConstructor, false)
}
