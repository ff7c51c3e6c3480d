package modules

/**
 * A module factory handed to the analytics library in an [app.tealium.ModuleConfig]; the shrinker
 * merged the factories of this shape into one class and the tag tells which: 0 the default
 * collector, 1 the install referrer module, 2 the dispatcher, 3 the core module.
 */
class ModuleDescriptor(val tag: Int)
