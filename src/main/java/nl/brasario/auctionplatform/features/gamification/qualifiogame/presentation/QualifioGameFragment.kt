/*
 * Shows a web game page in a WebView once the view model supplies cookie data. Emissions of
 * webDataLiveData drive everything: each WebData writes a session cookie and a consent cookie for
 * viewModel.url, then loads the page url from hammerUrlProvider. A blank url is reported through
 * the view model's crash reporter and the screen is popped instead.
 */
package nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import androidx.fragment.app.viewModels
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentQualifioGameBinding
import javax.inject.Inject
import navigation.NavigationHelper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.routing.HammerUrlProvider
import app.webdialog.WebDialogClient

@AndroidEntryPoint
class QualifioGameFragment : BaseFragment(R.layout.fragment_qualifio_game) {

    @Inject
    lateinit var hammerUrlProvider: HammerUrlProvider

    lateinit var binding: FragmentQualifioGameBinding

    private val viewModel: QualifioGameViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentQualifioGameBinding.bind(view)

        binding.materialToolbar.title = getString(R.string.qualifio_game_toolbar_title)

        // These settings are in place before any load, because the page is only loaded later,
        // inside the observer.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = WebDialogClient(0, this)

        // The observer is tied to viewLifecycleOwner, so it stops with the view, and each emission
        // sets the cookies and loads the page again.
        viewModel.webDataLiveData.observe(viewLifecycleOwner) { webData ->
            val cookieManager = CookieManager.getInstance()

            cookieManager.acceptCookie()
            // The cookies are written before loadUrl so that the first request already carries
            // them.
            cookieManager.setCookie(viewModel.url, webData.userCookie)
            cookieManager.setCookie(viewModel.url, webData.consentCookie)
            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)

            val url = hammerUrlProvider.achievementsPlayAppUrl
            when {
                // An empty or whitespace-only url leaves the screen instead of showing a blank
                // page.
                url.isNotBlank() -> binding.webView.loadUrl(url)
                else -> {
                    viewModel.crashReporter.report(IllegalArgumentException("Could not load web view. No url or content provided."))
                    NavigationHelper.findNavController(this).popBackStack()
                }
            }
        }
    }
}
