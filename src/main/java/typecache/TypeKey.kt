package typecache

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * A type argument as a map key. Two keys are equal when their types are; class classifiers are
 * compared by their Java class, so the same class reached through different KClass objects matches.
 */
class TypeKey(private val origin: KType) {

    override fun equals(other: Any?): Boolean {
        if (other !is TypeKey) return false
        if (origin == other.origin) return true
        val classifier = origin.classifier
        val otherClassifier = other.origin.classifier
        return classifier is KClass<*> && otherClassifier is KClass<*> &&
            classifier.java == otherClassifier.java &&
            origin.arguments == other.origin.arguments &&
            origin.isMarkedNullable == other.origin.isMarkedNullable
    }

    override fun hashCode(): Int {
        val classifier = origin.classifier
        return if (classifier is KClass<*>) classifier.java.hashCode() else origin.hashCode()
    }
}
