package access

import java.lang.reflect.AccessibleObject

/**
 * Opens constructors, fields and methods for reflective use.
 */
class ReflectionAccess {
    fun makeAccessible(target: AccessibleObject) {
        target.isAccessible = true
    }

    companion object {
        @JvmField
        val instance = ReflectionAccess()
    }
}
