/*
 * Wraps a descriptor so that equality, hash code and string form all go through it, and reads the
 * type from it.
 */
package classtype

import Oc.d_2
import Uc.t_2
import fc.e_2

class ClassTypeWrapper(val descriptor: e_2) : d_2 {
    override val type: t_2
        get() = descriptor.k()

    override fun hashCode(): Int {
        return descriptor.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return descriptor == (other as? ClassTypeWrapper)?.descriptor
    }

    override fun toString(): String {
        return "Class{${descriptor.k()}}"
    }
}
