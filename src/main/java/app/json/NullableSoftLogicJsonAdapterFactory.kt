/*
 * Builds Moshi adapters for Kotlin classes by reflection over the primary constructor. create
 * first declines the types it won't handle. It then pairs each constructor parameter with its JSON
 * name, its property and an adapter for its resolved type in a Binding. ConstructorJsonAdapter
 * reads an object into an argument map for callBy, and writes each bound property back out.
 * Returning null from create lets Moshi try its next factory.
 */
package app.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaType

/**
 * Reads and writes Kotlin classes that have no generated adapter through their primary
 * constructor, by reflection. Each constructor parameter is a JSON key (its @Json name if it has
 * one). A key that is absent takes the parameter's default value, or null when the parameter has
 * no default but is nullable; otherwise the read fails, as does a null for a non-null parameter.
 * Unknown keys are skipped. A class with a generated adapter gets that adapter instead.
 */
class NullableSoftLogicJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Any qualifier annotation sends the request on to other factories.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        if (rawType.isInterface || rawType.isEnum || rawType.isArray || rawType.isPrimitive) return null
        // Only classes carrying Kotlin's Metadata annotation, and not platform types, go on from
        // here.
        if (!rawType.isAnnotationPresent(Metadata::class.java) || Util.isPlatformType(rawType)) return null
        Util.generatedAdapter(moshi, type, rawType)?.let { return it }

        @Suppress("UNCHECKED_CAST")
        val kClass = rawType.kotlin as KClass<Any>
        // Abstract, sealed, inner and object classes cannot be built by calling a primary
        // constructor with the read values, so they are declined.
        if (kClass.isAbstract || kClass.isSealed || kClass.isInner || kClass.objectInstance != null) return null
        val constructor = kClass.primaryConstructor ?: return null
        constructor.isAccessible = true
        val properties = kClass.memberProperties.associateBy { it.name }
        // If any parameter has no name, or has no property of the same name, the non-local return
        // makes the whole create return null.
        val bindings = constructor.parameters.map { parameter ->
            val name = parameter.name ?: return null
            val jsonName = parameter.findAnnotation<Json>()?.name?.takeIf { it != Json.UNSET_NAME } ?: name
            val property = properties[name] ?: return null
            property.isAccessible = true
            // Resolves type variables against the requested type, so for Box<String> a parameter
            // of type T gets the String adapter.
            val parameterType = Util.resolve(type, rawType, parameter.type.javaType)
            Binding(parameter, name, jsonName, property, moshi.adapter<Any?>(parameterType, Util.NO_ANNOTATIONS, name))
        }
        return ConstructorJsonAdapter(kClass, constructor, bindings).nullSafe()
    }

    private class Binding(
        val parameter: KParameter,
        val name: String,
        val jsonName: String,
        val property: KProperty1<Any, Any?>,
        val adapter: JsonAdapter<Any?>
    )

    private class ConstructorJsonAdapter(
        private val kClass: KClass<*>,
        private val constructor: KFunction<Any>,
        private val bindings: List<Binding>
    ) : JsonAdapter<Any>() {
        /**
         * The names are in the same order as bindings, so the index selectName returns is also the
         * binding index.
         */
        private val options = JsonReader.Options.of(*bindings.map { it.jsonName }.toTypedArray())

        override fun fromJson(reader: JsonReader): Any {
            val values = arrayOfNulls<Any?>(bindings.size)
            val present = BooleanArray(bindings.size)
            reader.beginObject()
            while (reader.hasNext()) {
                val index = reader.selectName(options)
                if (index == -1) {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                val binding = bindings[index]
                val value = binding.adapter.fromJson(reader)
                // An explicit JSON null for a non-null parameter fails here, before the
                // constructor is called.
                if (value == null && !binding.parameter.type.isMarkedNullable) {
                    throw Util.unexpectedNull(binding.name, binding.jsonName, reader)
                }
                // A repeated key overwrites the earlier value, so the last one wins.
                values[index] = value
                present[index] = true
            }
            reader.endObject()

            val arguments = HashMap<KParameter, Any?>()
            bindings.forEachIndexed { index, binding ->
                when {
                    present[index] -> arguments[binding.parameter] = values[index]
                    // Leaving an optional parameter out of the map makes callBy use its default.
                    // For example, {} read for class A(val x: Int = 3, val y: String?) gives A(3,
                    // null).
                    binding.parameter.isOptional -> Unit
                    binding.parameter.type.isMarkedNullable -> arguments[binding.parameter] = null
                    else -> throw Util.missingProperty(binding.name, binding.jsonName, reader)
                }
            }
            return constructor.callBy(arguments)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            for (binding in bindings) {
                writer.name(binding.jsonName)
                // Keys are written in constructor parameter order, each value read through the
                // property of the same name.
                binding.adapter.toJson(writer, binding.property.get(value))
            }
            writer.endObject()
        }

        override fun toString(): String = "ReflectiveJsonAdapter(${kClass.simpleName})"
    }
}
