package reflection

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.Type

/**
 * Last resort for a type without a usable constructor: allocates the instance without running any
 * constructor.
 */
class AllocatingConstructor(private val rawType: Class<*>, private val type: Type) : ObjectConstructor<Any> {
    override fun construct(): Any = try {
        UnsafeAllocator.INSTANCE.newInstance(rawType)
    } catch (e: Exception) {
        throw RuntimeException(
            "Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
            e,
        )
    }
}
