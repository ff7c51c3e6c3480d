package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Common base of the app's screens. Subclasses pass the layout to inflate, and Fragment inflates it
 * in onCreateView; with the default 0 no view is inflated and the subclass supplies its own.
 * Subclasses bind to that view themselves in onViewCreated.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId)
