package modules

/**
 * The library's core module; the tracker hands its [factory] to every instance it creates.
 */
object CoreModule {
    @JvmField
    val factory = ModuleDescriptor(3)
}
