package app.flow

import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory2
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the dialogs that get their view models from the app's dependency graph.
 * [componentIndex] is the dialog's index among the screens of that graph; a dialog hosted by an
 * activity of the graph gets its view models from the graph's factory.
 */
abstract class ColorSpaceBridge(val componentIndex: Int) : DialogFragment() {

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
