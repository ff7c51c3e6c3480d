package typecache

import kotlin.reflect.KClass
import kotlin.reflect.KType
import resolution.ResolvedType

/**
 * Looks up what a generic class resolves to for one list of type arguments. A failure is returned
 * as a failed [Result], so it is cached like a success.
 */
interface ParametrizedResolver {
    fun resolve(key: KClass<*>, types: ArrayList<KType>): Result<ResolvedType?>
}
