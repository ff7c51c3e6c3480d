/*
 * Shows a countdown dialog that opens the URL passed in its navigation arguments once the
 * countdown ends. On view creation it hands the URL to the view model, starts a countdown
 * coroutine in the view model's scope, and binds the layout to that model. Each countdown change
 * moves the progress indicator. Emissions of redirectUrl open the link and close the dialog, while
 * the action button only closes it.
 */
package nl.brasario.auctionplatform.features.redirect.presentation

import binding.ProgressState
import crashreporting.CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import nl.brasario.auctionplatform.R
import events.ObserverWrapper
import redirect.RedirectDialogArgs
import redirect.RedirectViewModel
import web.redirectToUrl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RedirectDialog : DialogFragment(R.layout.dialog_redirect) {

    private val navArgs: RedirectDialogArgs by navArgs()
    private val viewModel: RedirectViewModel by viewModels()

    private lateinit var binding: ProgressState

    @Inject
    lateinit var crashReporter: CrashReporter

    override fun getTheme(): Int = R.style.RedirectDialogTheme

    /** Gets its crash reporter from the hosting activity's component, as the app's screens do. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        (activity as? dagger.hilt.internal.GeneratedComponentManager<*>)?.let {
            (it.generatedComponent() as app.di.FeatureComponent).injectFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ProgressState>(inflater, R.layout.dialog_redirect, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            url = navArgs.url
            // Counts down from 5000 ms in 100 ms steps, then redirects
            countDownJob = viewModelScope.launch {
                countDown.value = 5000
                // Starting from 5000, this runs 50 ticks, about five seconds; coerceAtLeast keeps
                // the last step from going below zero.
                while (countDown.value!! > 0) {
                    delay(100L)
                    countDown.value = (countDown.value!! - 100).coerceAtLeast(0)
                }
                redirect()
            }
        }

        // Binds to the view inflated in onCreateView; the non-null assertion throws if that view
        // carries no data binding.
        binding = DataBindingUtil.bind(view)!!
        // Ties LiveData used in the layout's expressions to the view's lifecycle, so they update
        // while the view exists and stop with it.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The binding's first pass sets its own listener on the button; it runs now, so the one below stays.
        binding.executePendingBindings()
        binding.actionButton.setOnClickListener {
            dismiss()
        }

        viewModel.countDown.observe(viewLifecycleOwner) {
            // Passes the remaining milliseconds straight through as the progress value and
            // animates each change.
            binding.progressView.setProgressCompat(it, true)
        }

        viewModel.redirectUrl.observe(viewLifecycleOwner, ObserverWrapper { url: String ->
            redirectToUrl(url, binding.root, crashReporter)
            dismiss()
        })
    }

}
