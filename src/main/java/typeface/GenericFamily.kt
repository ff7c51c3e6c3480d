package typeface

/**
 * A platform font family named by its system name, e.g. "sans-serif" or "serif".
 */
class GenericFamily(val name: String) {
    override fun toString(): String = name
}
