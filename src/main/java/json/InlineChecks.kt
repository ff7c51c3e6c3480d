/*
 * Tells whether a descriptor is one of the four unsigned integer types, which are serialized as
 * inline values.
 */
package json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal val inlineFunctions =
    setOf(
        UInt.serializer().descriptor,
        ULong.serializer().descriptor,
        UByte.serializer().descriptor,
        UShort.serializer().descriptor,
    )

@OptIn(ExperimentalSerializationApi::class)
internal fun isInlineFunction(function: SerialDescriptor): Boolean {
    // Both tests must pass; being inline alone is not enough.
    return function.isInline && function in inlineFunctions
}
