package bottomsheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory2
import dagger.hilt.internal.GeneratedComponentManager
import sheets.BaseBottomSheetFragment

/**
 * Base of the profile bottom sheets. [componentIndex] is the sheet's index among the screens of
 * the app's dependency graph; a sheet hosted by an activity of that graph gets its view models
 * from the graph's factory.
 */
abstract class BaseProfileSheet(val componentIndex: Int) : BaseBottomSheetFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val host = activity
            return if (host is ComponentActivity && host is GeneratedComponentManager<*>) {
                ViewModelFactory2.create(host, super.defaultViewModelProviderFactory)
            } else {
                super.defaultViewModelProviderFactory
            }
        }
}
