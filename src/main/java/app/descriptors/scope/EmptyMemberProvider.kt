/*
 * Reports no functions, properties, nested classes or named members for any class, whatever the
 * mode. Mode only steers isAccessible. The three shared instances differ only in mode, and DEFAULT
 * (0) and EMPTY (2) both take that method's else branch, so they behave alike.
 */
package app.descriptors.scope

import app.descriptors.ClassDescriptor
import app.names.Name
import app.resolve.AccessContext

class EmptyMemberProvider(val mode: Int) : ClassMemberProvider, AccessChecker {

    /**
     * Collection is covariant, so Collection<Nothing> is a subtype of any Collection<T>, and one
     * empty list serves every member kind.
     */
    override fun getFunctions(classDescriptor: ClassDescriptor): Collection<Nothing> = emptyList()

    // Mode 1 accepts every function; the other modes reject platform-dependent ones.
    override fun isAccessible(classDescriptor: ClassDescriptor, function: AccessContext): Boolean = when (mode) {
        1 -> true
        else -> !function.annotations.hasAnnotation(PlatformDependentIds.PLATFORM_DEPENDENT)
    }

    override fun getProperties(classDescriptor: ClassDescriptor): Collection<Nothing> = emptyList()
    override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<Nothing> = emptyList()
    override fun getNamedMembers(name: Name, classDescriptor: ClassDescriptor): Collection<Nothing> = emptyList()
    companion object {
        @JvmField
        val DEFAULT = EmptyMemberProvider(0)
        @JvmField
        val PERMISSIVE = EmptyMemberProvider(1)
        @JvmField
        val EMPTY = EmptyMemberProvider(2)
    }
}
