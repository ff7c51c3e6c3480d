/*
 * Hosts the Compose app inside a fragment. It builds a ComposeView and passes HammerApp the
 * navigation target from the fragment arguments and the fragment's own NavController. Deeplinks
 * raised by the Compose content go on to the hosting activity.
 */
package com.brasario.compose.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.brasario.compose.main.ui.HammerApp
import deeplinkhandler.DeeplinkHandler
import navargs.ComposeFragmentArgs
import navigation.NavigationHelper
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

class ComposeFragment : Fragment() {

    private val navArgs by navArgs<ComposeFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val context = requireContext()
        val composeView = ComposeView(context)
        val navController = NavigationHelper.findNavController(this)
        // The composition is disposed when the view tree's lifecycle is destroyed, so it follows
        // the fragment's view rather than the fragment itself.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {
            HammerApp(
                navigation = navArgs.navigation, fragmentNavController = navController, content = ::handleDeeplink, null
            )
        }

        return composeView
    }

    private fun handleDeeplink(deeplink: Deeplink) {
        // Deeplinks are dropped silently when there is no activity or it does not implement
        // DeeplinkHandler.
        if (activity is DeeplinkHandler) {
            (activity as? DeeplinkHandler)?.handleDeeplink(deeplink)
        }
    }
}
