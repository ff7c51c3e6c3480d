/*
 * Shows the saved region choice as a two-option radio group, and calls restartApp once the view
 * model reports a region switch. The radio selection follows selectedRegion from
 * LanguageRegionViewModel. Radio changes go to RadioGroupListener. Each value posted to events
 * reaches restartApp through ObserverWrapper.
 */
package nl.brasario.auctionplatform.features.languageregion.presentation

import androidx.databinding.DataBindingUtil
import base.BaseFragment
import app.ui.binding2.AbstractRadioGroupBinding
import events.ObserverWrapper
import app.category.picker.RadioGroupListener
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.testscreen.presentation.restartApp

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguageRegionFragment : BaseFragment(R.layout.fragment_language_region) {
    val viewModel: LanguageRegionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind() attaches to the view already inflated from the layout passed to BaseFragment. The
        // !! fails at once if no binding comes back.
        val binding = DataBindingUtil.bind<AbstractRadioGroupBinding>(requireView())!!
        binding.run {
            radioGroup.setOnCheckedChangeListener(RadioGroupListener(1, this@LanguageRegionFragment))

            // distinctUntilChanged drops values equal to the previous one, so only a real change
            // re-checks the group.
            viewModel.selectedRegion.distinctUntilChanged()
                .observe(viewLifecycleOwner) {
                    // True selects option_1, false selects option_2.
                    radioGroup.check(if (it) R.id.option_1 else R.id.option_2)
                }

            // Observing with viewLifecycleOwner ties the observer to the view, so
            // requireActivity() runs only while the view is alive.
            viewModel.events.observe(viewLifecycleOwner, ObserverWrapper {
                restartApp(requireActivity())
            })
        }
    }
}
