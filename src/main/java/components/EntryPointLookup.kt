package components

import android.content.Context
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application's singleton component, which implements the entry points that receivers and
 * services cast it to. Throws when the application does not hold a component.
 */
fun Context.findEntryPoint(): Any {
    val application = applicationContext
    check(application is GeneratedComponentManager<*>) {
        "Application ${application?.javaClass?.name} does not implement GeneratedComponentManager"
    }
    return application.generatedComponent()!!
}
