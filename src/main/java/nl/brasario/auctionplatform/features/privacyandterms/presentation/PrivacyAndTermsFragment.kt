/*
 * Shows the terms and privacy screen. After the view is created it binds the layout and wires four
 * rows to open legal pages. Each row builds a PrivacyAndTermsClickListener with this fragment and
 * an action index, then fires it on the binding root.
 */
package nl.brasario.auctionplatform.features.privacyandterms.presentation

import android.os.Bundle
import android.view.View
import app.privacy.PrivacyAndTermsClickListener
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ProfileBindingBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.PageOpener
import crashreporting.CrashReporter
import base.BaseFragment
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.routing.HammerUrlProvider

/**
 * The fragment handling the screen with terms + privacy statement.
 */
@AndroidEntryPoint
class PrivacyAndTermsFragment : BaseFragment(
    R.layout.fragment_privacy_and_terms
) {
    /**
     * This is assigned only in onViewCreated. openPage and the row actions throw if they are
     * called before then.
     */
    private lateinit var binding: ProfileBindingBase

    @Inject
    lateinit var router: HammerUrlProvider

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Hands the url to PageOpener along with the root view and crash reporter. It needs the
     * binding, so it works only after onViewCreated.
     */
    fun openPage(url: String) {
        PageOpener.open(this, url, binding.root, crashReporter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the layout has no data binding.
        binding = DataBindingUtil.bind<ProfileBindingBase>(requireView())!!

        // Two rows open the general terms (action 0). The title opens action 2 and the label opens
        // action 1.
        binding.valueView.setOnClickListener { router.openGeneralTerms() }
        binding.subtitleView.setOnClickListener { router.openGeneralTerms() }
        binding.titleView.setOnClickListener { router.openDataProcessors() }
        binding.labelView.setOnClickListener { router.openPrivacyInformation() }
    }

    /** The site's links, as PrivacyAndTermsClickListener reads them. */
    val urlProvider: HammerUrlProvider get() = router

    // The rows open their pages through PrivacyAndTermsClickListener's actions: 0 the terms, 1 the
    // privacy statement, 2 the cookie statement, which names the data processors.
    private fun HammerUrlProvider.openGeneralTerms() = PrivacyAndTermsClickListener(this@PrivacyAndTermsFragment, 0).onClick(binding.root)
    /**
     * Each click creates a fresh listener, so none is kept between clicks.
     */
    private fun HammerUrlProvider.openPrivacyInformation() = PrivacyAndTermsClickListener(this@PrivacyAndTermsFragment, 1).onClick(binding.root)
    private fun HammerUrlProvider.openDataProcessors() = PrivacyAndTermsClickListener(this@PrivacyAndTermsFragment, 2).onClick(binding.root)
}
