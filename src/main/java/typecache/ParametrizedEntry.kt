package typecache

import java.util.concurrent.ConcurrentHashMap
import resolution.ResolvedType

/**
 * The results for one generic class, keyed by its list of type arguments.
 */
class ParametrizedEntry {
    @JvmField
    val results = ConcurrentHashMap<List<TypeKey>, Result<ResolvedType?>>()
}
