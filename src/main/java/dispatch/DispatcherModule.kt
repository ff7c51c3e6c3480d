package dispatch

import modules.ModuleDescriptor

/**
 * The module that sends the tracked events on; the tracker hands its [factory] to every instance
 * it creates.
 */
object DispatcherModule {
    @JvmField
    val factory = ModuleDescriptor(2)
}
