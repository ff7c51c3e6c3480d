/*
 * Maps a Java type parameter to a Kotlin type by returning null for every input, and exposes two
 * distinct shared instances.
 */
package app.javatypes

import javamodel.JavaTypeParameter
import types.KotlinType

class KotlinTypeMapper : JavaTypeParameterMapper {
    override fun toKotlinType(javaTypeParameter: JavaTypeParameter): KotlinType? {
        return null
    }

    companion object {
        @JvmField
        val instance = KotlinTypeMapper()

        @JvmField
        val alternateInstance = KotlinTypeMapper()
    }
}
