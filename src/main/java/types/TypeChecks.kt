package types

import descriptors.TypeParameterDeclaration

/**
 * Nullability questions about a type.
 */
object TypeChecks {
    /**
     * A type may be null when it is marked nullable, or when it is a type parameter one of whose
     * upper bounds may be null. T & Any never may.
     */
    @JvmStatic
    fun mayBeNull(type: TypeNode): Boolean {
        if (type.isMarkedNullable) return true
        if (type is NotNullTypeWrapper) return false
        if (type is FlexibleRange) return mayBeNull(type.upper)
        val declaration = type.typeConstructor().declaration()
        return declaration is TypeParameterDeclaration && declaration.upperBounds.any { mayBeNull(it) }
    }
}
