package types

import support.CheckerState

/**
 * Subtyping over type constructors and their supertypes.
 */
object TypeRelations {
    /** The lower bound of a flexible type, else the type itself. */
    @JvmStatic
    fun lowerBound(type: TypeNode): TypeNode = if (type is FlexibleRange) lowerBound(type.lower) else type

    /**
     * sub is a subtype of sup when null fits (sup is nullable or sub can't be null) and sup's
     * constructor is the top, sub's own, or one of sub's supertypes' constructors.
     */
    @JvmStatic
    fun isSubtype(state: CheckerState, sub: TypeNode, sup: TypeNode): Boolean {
        val subLower = lowerBound(sub)
        val supUpper = if (sup is FlexibleRange) sup.upper else sup
        if (canBeNull(subLower, HashSet()) && !supUpper.isMarkedNullable) return false
        val target = supUpper.typeConstructor()
        if (target == TypeConstants.topConstructor) return true
        return reaches(subLower.typeConstructor(), target, HashSet())
    }

    /**
     * Marked nullable, or neither T & Any nor a type without supertypes, and every supertype can
     * be null.
     */
    private fun canBeNull(type: TypeNode, seen: MutableSet<TypeConstructorNode>): Boolean {
        if (type.isMarkedNullable) return true
        if (type is NotNullTypeWrapper) return false
        val ctor = type.typeConstructor()
        if (ctor.supertypes.isEmpty() || !seen.add(ctor)) return false
        return ctor.supertypes.all { canBeNull(lowerBound(it), seen) }
    }

    private fun reaches(from: TypeConstructorNode, target: TypeConstructorNode, seen: MutableSet<TypeConstructorNode>): Boolean {
        if (from == target) return true
        if (!seen.add(from)) return false
        return from.supertypes.any { reaches(lowerBound(it).typeConstructor(), target, seen) }
    }
}
