package base

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.FeatureComponent
import app.viewmodel.ViewModelFactory2
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Common base of the app's screens. Subclasses pass the layout to inflate, and Fragment inflates it
 * in onCreateView; with the default 0 no view is inflated and the subclass supplies its own.
 * Subclasses bind to that view themselves in onViewCreated.
 * A screen hosted by an activity of the app's dependency graph gets its fields from that activity's
 * component when it attaches, and its view models from the graph's factory.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? GeneratedComponentManager<*>)?.let {
            (it.generatedComponent() as FeatureComponent).injectFragment(this)
        }
    }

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
