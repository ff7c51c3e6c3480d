package mainui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory2
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import errors.ErrorReporter
import injection.InjectionListener
import nl.brasario.auctionplatform.core.HammerActivity

/**
 * Base of MainActivity. It injects MainActivity from the activity's component as soon as the activity has a
 * context, so navigator, loadingIndicator and dialogController (HammerActivity) and MainActivity's @Inject
 * fields are set before HammerActivity.onCreate reads them; its view models come from the app's factory.
 */
abstract class MainBaseActivity : HammerActivity(), ErrorReporter, GeneratedComponentManager<Any> {
    var injected: Boolean = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        addOnContextAvailableListener(InjectionListener(this, 1))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory2.create(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    // A destination the graph does not know is reported, not thrown.
    override fun onNavigationError(e: IllegalArgumentException) = reportError(e)
}
