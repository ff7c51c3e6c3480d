package nl.brasario.auctionplatform.features.splashscreen.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import app.ui.binding2.LanguageRegionBinding
import databind.DataBinderMapper
import events.ObserverWrapper
import nl.brasario.auctionplatform.R
import app.lifecycle.SharedHelper

class SelectLanguageRegionFragment : BaseFragment(R.layout.select_language_region) {
    /**
     * The view model is scoped to the activity, so updateRequired events from setVavabid reach
     * this fragment.
     */
    private val viewModel: RoutingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBinderMapper.getBinding(requireView()) as LanguageRegionBinding
        binding.motionLayout.B()
        binding.viewModel = viewModel
        // On each updateRequired event, the transition listener is attached before n(0f) is
        // called.
        viewModel.updateRequired.observe(viewLifecycleOwner, ObserverWrapper {
            binding.motionLayout.apply {
                setTransitionListener(SharedHelper(7, this@SelectLanguageRegionFragment))
                n(0f)
            }
        })
    }
}
