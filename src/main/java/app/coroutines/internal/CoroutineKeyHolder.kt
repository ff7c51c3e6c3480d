/*
 * Describes a context key built from a base key and a function that casts an element to the wanted
 * type.
 */
package app.coroutines.internal

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.jvm.internal.Lambda

class CoroutineKeyHolder<B : Element, E : Element>(
        baseKey: Key<B>,
        lambdaKey: (Element) -> E
) : Key<E> {
    @JvmField val lambdaKey: Lambda<*> = lambdaKey as Lambda<*>
    /**
     * Unwraps a nested holder, so baseKey always points at a key that is not a holder.
     */
    @JvmField val baseKey: Key<*> = if (baseKey is CoroutineKeyHolder<*, *>) baseKey.baseKey else baseKey
}
