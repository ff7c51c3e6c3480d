@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE")

package component

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager

/**
 * How Hilt's activity managers find the builder of an activity's retained component on the application's
 * component. Hilt declares the entry point inside a package-private class, which Java sources can't name.
 */
interface RetainedComponentEntryPoint : ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint
