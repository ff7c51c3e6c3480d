/*
 * Routing fragment that inflates fragment_routing and joins the dependency graph through a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater both return component-aware
 * wrappers, so views and lookups resolve against this fragment's component. Both onAttach
 * overloads build the wrapper and call inject, and the injected flag makes the second call do
 * nothing. The deprecated overload also checks that a fragment re-attached after its wrapper
 * exists belongs to the same activity.
 */
package nl.brasario.auctionplatform.features.splashscreen.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import injection.RoutingFragmentInjector
import nl.brasario.auctionplatform.R

class RoutingFragment : BaseFragment(R.layout.fragment_routing), GeneratedComponentManager<Any> {
    private var injected: Boolean = false
    private var contextInitialized: Boolean = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var componentContextWrapper: ContextWrapper? = null

    /**
     * Returns null before attachment unless contextInitialized was set; otherwise it builds the
     * wrapper on demand and returns it instead of the raw context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInitialized) {
            return null
        }
        ensureContextWrapper()
        return componentContextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.defaultViewModelProviderFactory,
            )
        }

    /**
     * Same double-checked creation as in RoutingActivity, guarded by componentLock and the
     * volatile field.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * The wrapper is built once from the current context, and contextInitialized records the
     * FragmentGetContextFix flag read from that context.
     */
    fun ensureContextWrapper() {
        if (componentContextWrapper == null) {
            val context = super.getContext()
            componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    /**
     * Runs only once per instance; the cast throws if the component is not a
     * RoutingFragmentInjector.
     */
    protected fun inject() {
        if (!injected) {
            injected = true
            generatedComponent() as RoutingFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater around a wrapper of itself, so inflated views see this fragment's
        // component.
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this,
            ),
        )
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContextWrapper
        // Fails when a wrapper already exists but its activity is not this exact instance; a first
        // attach has no wrapper and always passes.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureContextWrapper()
        inject()
    }
}
