/*
 * Gson object constructor that makes each instance by calling the reflected no-argument
 * constructor held in target.
 */
package invokers

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Kind 2: creates instances through a no-argument constructor.
 */
class TaggedInvoker(private val kind: Int, private val target: Any) : ObjectConstructor<Any> {
    override fun construct(): Any {
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            // The cause is the exception the constructor itself threw, not the reflection wrapper.
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            // Access failures surface as Gson's JsonIOException, while the other two failures
            // become a plain RuntimeException.
            throw JsonIOException("Unable to invoke no-args constructor $constructor", e)
        }
    }
}
