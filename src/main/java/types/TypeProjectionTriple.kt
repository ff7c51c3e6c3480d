/*
 * Groups a type parameter with its in and out projection types.
 */
package types

import descriptors.TypeParameterDescriptor
import typesystem.KotlinType

class TypeProjectionTriple(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)
