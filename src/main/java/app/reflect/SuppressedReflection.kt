package app.reflect

import java.lang.reflect.Method

/** Helpers for Java suppressed exception handling. */
internal object SuppressedReflection {
    val addSuppressedMethod: Method?

    val getSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods
        // Looked up reflectively; null when Throwable has no matching method.
        addSuppressedMethod = throwableMethods.find { method ->
            method.name == "addSuppressed" &&
                method.parameterTypes.singleOrNull() == Throwable::class.java
        }

        // getSuppressed is matched by name only, unlike addSuppressed; either field can be null,
        // so callers must check both.
        getSuppressedMethod = throwableMethods.find { it.name == "getSuppressed" }
    }
}
