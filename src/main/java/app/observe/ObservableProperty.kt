package app.observe

import app.settings.LibrarySettings
import com.tealium.core.settings.LibrarySettingsManager
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl

/**
 * A delegated property whose owner, selected by [kind], may reject a change
 * before it is stored or be told about it afterwards.
 */
class ObservableProperty<V : Any?>(
    val kind: Int,
    initialValue: V,
    val owner: Any?
) {
    var value = initialValue

    operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    /**
     * The kind 0 check runs before storing, so a locked owner throws and the old value stays.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        when (kind) {
            0 -> check(!(owner as DescriptorRendererOptionsImpl).isLocked) {
                "Cannot modify readonly DescriptorRendererOptions"
            }
        }
        value = newValue
        // Kind 1 is notified only after storing, so the router sees the new value; other kinds
        // just store.
        when (kind) {
            1 -> (owner as LibrarySettingsManager).eventRouter.onLibrarySettingsUpdated(newValue as LibrarySettings)
        }
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
