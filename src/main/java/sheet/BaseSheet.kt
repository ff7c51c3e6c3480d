package sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory2
import dagger.hilt.internal.GeneratedComponentManager
import sheets.BaseBottomSheetFragment

/**
 * Base of the change-phone-number sheets: the app's bottom sheet, which, hosted by an activity of
 * the app's dependency graph, gets its view models from the graph's factory.
 */
abstract class BaseSheet : BaseBottomSheetFragment() {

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
