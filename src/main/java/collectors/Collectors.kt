package collectors

import modules.ModuleDescriptor

/**
 * The collectors an analytics instance can run; each adds its data to every tracked event.
 */
object Collectors {
    @JvmField
    val defaultCollector = ModuleDescriptor(0)
}
