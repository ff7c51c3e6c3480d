/*
 * Shows either a web page or a passed-in HTML string in a WebView under a toolbar, driven entirely
 * by the navigation arguments. onViewCreated binds the view, sets the title, configures scripting
 * from the arguments, then loads the url, else the content, else logs an error and leaves the
 * screen.
 */
package nl.brasario.auctionplatform.features.web.presentation

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import args.WebFragmentArgs
import base.BaseFragment
import crashreporting.CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentWebBinding
import javax.inject.Inject
import app.webdialog.WebDialogClient

@AndroidEntryPoint
class WebFragment: BaseFragment(2131624127) {

	private val navArgs: WebFragmentArgs by navArgs()

	@Inject
	lateinit var crashReporter: CrashReporter

	lateinit var binding: FragmentWebBinding

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentWebBinding.bind(view)
		binding.apply {
			// A null or blank title falls back to the string resource given by titleResId.
			toolbar.title = navArgs.title?.ifBlank { null } ?: getString(navArgs.titleResId)

			// DOM storage follows the same flag as JavaScript.
			webView.settings.javaScriptEnabled = navArgs.scriptsEnabled
			webView.settings.domStorageEnabled = navArgs.scriptsEnabled
			webView.webChromeClient = WebChromeClient()
			webView.webViewClient = WebDialogClient(3, this@WebFragment)

			val url = navArgs.url ?: ""
			val content = navArgs.content ?: ""
			// When both are set, the url wins; content loads only if the url is blank.
			if (url.isNotBlank()) {
				webView.loadUrl(url)
			} else if (content.isNotBlank()) {
				webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
			} else {
				// With neither a url nor content, the error is logged and the screen pops itself
				// off the back stack.
				val exception = IllegalArgumentException("Could not load web view. No url or content provided.")
				crashReporter.log(exception)
				NavHostFragment.findNavController(this@WebFragment).popBackStack()
			}
		}
	}
}
