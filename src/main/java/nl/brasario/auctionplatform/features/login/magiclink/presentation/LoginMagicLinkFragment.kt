/*
 * Requests a magic-link login email for the address in the navigation arguments and routes the
 * user once the request succeeds. The fragment binds its view model to the layout, sets the
 * toolbar up with the navigation graph, and lets the button open email through the view model. It
 * observes two view model values. A completion event pops this screen and hands a deeplink to the
 * activity's view model. A message value shows or clears an email icon. The request runs once per
 * fragment and writes its outcome into those same values, so the observers carry the result to the
 * UI.
 */
package nl.brasario.auctionplatform.features.login.magiclink.presentation

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import bindings.FragmentLoginMagicLinkBinding
import events.ActionState
import events.ObserverWrapper
import kotlinx.coroutines.launch
import magiclink.LoginMagicLinkArgs
import magiclink.LoginMagicLinkViewModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.features.main.MainViewModel
import nl.brasario.auctionplatform.routing.HomeDeeplink
import result.MagicLinkSent
import result.TooManyAttempts
import result.UnknownError
import uitext.FormattedResource

@AndroidEntryPoint
class LoginMagicLinkFragment : BaseFragment(R.layout.fragment_login_magic_link) {
    val activityViewModel by activityViewModels<MainViewModel>()
    val magicLinkViewModel by viewModels<LoginMagicLinkViewModel>()

    val navArgs by navArgs<LoginMagicLinkArgs>()

    /**
     * Stays true across view recreation within this instance, such as returning from the back
     * stack, so the request is not sent again.
     */
    private var magicLinkRequested = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.bind<FragmentLoginMagicLinkBinding>(requireView())!!

        val navController = findNavController()
        // A configuration built from the whole graph treats only its start destination as
        // top-level, so other screens get an up arrow.
        binding.toolbar.setupWithNavController(
            navController,
            AppBarConfiguration(navController.graph),
        )

        binding.viewModel = magicLinkViewModel
        binding.button.setOnClickListener {
            magicLinkViewModel.openEmail()
        }

        magicLinkViewModel.magicLinkCompleteEvent.observe(
            viewLifecycleOwner,
            ObserverWrapper<Deeplink> {
                // The screen is popped before the deeplink reaches the activity's view model.
                findNavController().popBackStack()
                activityViewModel.processDeeplink(it)
            },
        )

        magicLinkViewModel.magicLinkEmailOpenerAvailable.observe(
            viewLifecycleOwner,
        ) { message ->
            if (message != null) {
                // A non-null message replaces the navigation icon with an email icon; null removes
                // the navigation icon entirely.
                binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_email_24)
            } else {
                binding.toolbar.navigationIcon = null
            }
        }

        val loginViewModel = magicLinkViewModel
        val emailAddress = navArgs.email
        val token = navArgs.token
        // Example: on first creation the state is null and the flag false, so the request runs.
        // After rotation the state is non-null, and after a back-stack return the flag is true, so
        // neither case repeats it.
        val requestNeeded = savedInstanceState == null && !magicLinkRequested
        magicLinkRequested = true

        // Runs in the view model's scope, so the view's destruction does not cancel the request; the
        // request starts only on the fragment's first view creation.
        if (requestNeeded) loginViewModel.viewModelScope.launch {
            // Suspends until the use case returns one of the three results handled below.
            val loginResponse = loginViewModel.requestMagicLinkUseCase.request(emailAddress)
            when (loginResponse) {
                // Too many attempts and other failures show the same message.
                TooManyAttempts, UnknownError -> {
                    // Setting value directly relies on viewModelScope running on the main
                    // dispatcher.
                    loginViewModel.magicLinkEmailOpenerAvailable.value =
                        FormattedResource(R.string.error_generic)
                }
                MagicLinkSent -> {
                    // A non-empty token is parsed as a URI and converted by the factory. A null or
                    // empty token leads to HomeDeeplink(null), and so does a factory result of
                    // null.
                    val deeplink =
                        if (!token.isNullOrEmpty()) {
                            loginViewModel.deeplinkFactory.toDeeplink(Uri.parse(token))
                        } else {
                            null
                        }
                    loginViewModel.magicLinkCompleteEvent.value =
                        ActionState(deeplink ?: HomeDeeplink(null))
                }
            }
        }
    }
}
