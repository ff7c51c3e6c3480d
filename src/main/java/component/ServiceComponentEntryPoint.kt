package component

import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * How Hilt's service manager finds the builder of a service's component ([app.di.ApiModule]) on the application's
 * component.
 */
interface ServiceComponentEntryPoint : ServiceComponentManager.ServiceComponentBuilderEntryPoint
