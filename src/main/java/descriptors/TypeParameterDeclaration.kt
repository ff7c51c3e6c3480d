package descriptors

import types.TypeNode

/**
 * A declared type parameter with its upper bounds.
 */
class TypeParameterDeclaration(val name: String, val upperBounds: List<TypeNode>) {
    override fun toString(): String = name
}
