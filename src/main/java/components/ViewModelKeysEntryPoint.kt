package components

/** Lets an activity find the names of the view models that its component can create. */
interface ViewModelKeysEntryPoint {
    fun buildScreenMap(): Map<Class<*>, Boolean>
}
