@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE")

package builders

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager

/**
 * How Hilt's retained-component view model finds the lifecycle it clears on a retained component. Hilt declares
 * the entry point inside a package-private class, which Java sources can't name.
 */
interface RetainedComponentEntry : ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint
