/*
 * Shows the language and region screen and plays its entry animation once the view exists. It uses
 * the RoutingViewModel that is shared with the activity. When updateRequired fires, the motion
 * layout animates back to its start and then calls initializeApp, so startup routing resumes after
 * a choice.
 */
package nl.brasario.auctionplatform.features.splashscreen.presentation

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import app.ui.binding2.LanguageRegionBinding
import events.ObserverWrapper
import nl.brasario.auctionplatform.R

class SelectLanguageRegionFragment : BaseFragment(R.layout.fragment_select_language_region) {
    /**
     * activityViewModels returns the activity-scoped instance, so updateRequired and initializeApp
     * act on the same state as the other splash screens.
     */
    private val viewModel: RoutingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the view has no data binding, rather than going on with a null
        // binding.
        val binding = DataBindingUtil.bind<LanguageRegionBinding>(requireView()) as LanguageRegionBinding
        // Entering the end state here lets transitionToStart later play in reverse and fire the
        // completion listener.
        binding.container.transitionToEnd()
        binding.viewModel = viewModel
        // On each updateRequired event, the transition listener is attached before the screen
        // animates back to its start; once there, the startup checks run again.
        viewModel.updateRequired.observe(viewLifecycleOwner, ObserverWrapper {
            binding.container.apply {
                setTransitionListener(object : TransitionAdapter() {
                    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                        viewModel.initializeApp()
                    }
                })
                transitionToStart()
            }
        })
    }
}
