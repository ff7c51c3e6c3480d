/*
 * Shows the forced-update screen and starts the Play Core immediate update flow from it. On view
 * creation it checks that each required child view is present, fills in the description and wires
 * the update button. It then observes the view model: a result carries AppUpdateInfo and launches
 * the update flow; an error shows a snackbar, leaves this screen and, if the navigation argument
 * asks for it, reinitializes the app through the activity-scoped routing view model. The
 * back-pressed callback is added for the view lifecycle and removed again in onDestroyView.
 */
package nl.brasario.auctionplatform.features.forcedupdate.presentation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.AppUpdateType
import crashreporting.CrashReporter
import events.ObserverWrapper
import app.imagecarousel.BackPressedCallback
import app.navigation.ForcedUpdateArgs
import app.navigation.ForcedUpdateViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingViewModel

@AndroidEntryPoint
class ForcedUpdateFragment : BaseFragment(R.layout.forced_update) {
    /**
     * Hilt injects these fields in onAttach, so they are set before onViewCreated reads them.
     */
    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Public because UpdateButtonListener reads it from the fragment on each click.
     */
    val viewModel: ForcedUpdateViewModel by viewModels()
    /**
     * activityViewModels returns the RoutingViewModel owned by the host activity, so initializeApp
     * below acts on the same instance the splash routing uses.
     */
    private val splashViewModel: RoutingViewModel by activityViewModels()
    private val navArgs by navArgs<ForcedUpdateArgs>()

    /**
     * Callback for handling system back button press when viewing forced update screen.
     */
    private val backPressedCallback = BackPressedCallback(this, 7)

    override fun onDestroyView() {
        // The callback is detached from the dispatcher before the base class tears the view down.
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Every required child view must be present; otherwise the missing id is reported.
        var missingId = 2131427801
        // Before each lookup, missingId is set to the id about to be checked, so the first null
        // result leaves that id for the exception at the end.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427801) as Guideline?) != null) {
            missingId = 2131427802
            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427802) as Guideline?) != null) {
                missingId = 2131427865
                if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427865) as Guideline?) != null) {
                    missingId = 2131427901
                    val messageView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427901) as TextView?
                    if (messageView != null) {
                        missingId = 2131428763
                        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428763) as TextView?) != null) {
                            missingId = 2131428822
                            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428822) as TextView?) != null) {
                                missingId = 2131428989
                                val updateButton = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428989) as Button?
                                if (updateButton != null) {
                                    // The error observer later shows its message on the root ConstraintLayout.
                                    val root = view as ConstraintLayout
                                    // The description is formatted with the app name as its single
                                    // argument.
                                    val message = getString(
                                        R.string.forced_update_text_forced_update_description,
                                        getString(R.string.app_name),
                                    )
                                    messageView.text = message

                                    // The button does nothing by itself here; each tap asks the
                                    // view model's update manager for fresh update info.
                                    updateButton.setOnClickListener(UpdateButtonListener(this))

                                    // Both observers use viewLifecycleOwner, so they stop with the
                                    // view and are added again on the next onViewCreated.
                                    viewModel.results.observe(
                                        viewLifecycleOwner,
                                        ObserverWrapper { appUpdateInfo: AppUpdateInfo ->
                                            // The manager marks the info as used before launching,
                                            // so one info object starts the immediate update flow
                                            // at most once, even if the observer receives it again.
                                            // REQUEST_FLOW_TYPE marks the result of this flow; the
                                            // manager passes no fill-in intent, no flags and no
                                            // options.
                                            appUpdateManager.startUpdateFlowForResult(
                                                appUpdateInfo,
                                                IntentSenderForResultStarter { intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options ->
                                                    startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options)
                                                },
                                                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                                                REQUEST_FLOW_TYPE,
                                            )
                                        },
                                    )
                                    // errors receives Unit both when the info request fails and
                                    // when no immediate update is available.
                                    viewModel.errors.observe(
                                        viewLifecycleOwner,
                                        ObserverWrapper { _: Unit ->
                                            val message = getString(R.string.forced_update_text_you_are_on_the_latest_version)
                                            // The snackbar is created on the root view before this
                                            // screen is popped off the back stack.
                                            Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
                                            findNavController().popBackStack()
                                            // Only when the navigation argument requests it is the
                                            // app restarted through the routing view model; the
                                            // log line records the source of that call.
                                            if (navArgs.reInitAppOnNoUpdate) {
                                                crashReporter.log("About to call initializeSplash. Source: reInitAppOnNoUpdate")
                                                splashViewModel.initializeApp()
                                            }
                                        },
                                    )
                                    // Registered with viewLifecycleOwner, so the dispatcher drops
                                    // it when the view is destroyed.
                                    requireActivity().onBackPressedDispatcher.addCallback(
                                        viewLifecycleOwner,
                                        backPressedCallback,
                                    )
                                    // Returning here is the only way past the throw below; it
                                    // needs every lookup to have succeeded.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private companion object {
        /**
         * Request code passed to startUpdateFlowForResult.
         */
        const val REQUEST_FLOW_TYPE = 9849
    }
}
