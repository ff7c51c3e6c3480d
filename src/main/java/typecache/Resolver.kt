package typecache

import kotlin.reflect.KClass
import resolution.ResolvedType

/**
 * Looks up what a class without type arguments resolves to, computing it once per class.
 */
interface Resolver {
    fun resolve(key: KClass<*>): ResolvedType?
}
