package checker

import types.TypeNode

/**
 * A type the checker builds itself (a captured or stub type) rather than one from a declaration.
 */
interface SpecialType : TypeNode
