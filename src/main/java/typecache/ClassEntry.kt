package typecache

import resolution.ResolvedType

/**
 * A cached lookup result. A null [resolved] is stored too, so a class that resolves to nothing is
 * not looked up again.
 */
class ClassEntry(@JvmField val resolved: ResolvedType?)
