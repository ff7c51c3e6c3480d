/*
 * Shows partner information in a dialog-themed fragment whose toolbar navigation closes it. The
 * data comes either directly from the navigation arguments or from a fetch by creditor number
 * through PartnerInfoViewModel. One observer on the view model's partnerInfo binds the text, the
 * logo and section visibility. Another observer dismisses the dialog when the view model posts an
 * error event.
 */
package nl.brasario.auctionplatform.features.partnerinfo.presentation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import base.AppFragment
import bindings.FragmentPartnerInfoBinding
import events.Event
import events.EventObserver
import logging.LogHolder
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.HtmlSpanned
import ui.util.ViewUtils

class PartnerInfoFragment : AppFragment(1) {

    private val viewModel by viewModels<PartnerInfoViewModel>()
    private val navArgs by navArgs<PartnerInfoFragmentArgs>()
    lateinit var binding: FragmentPartnerInfoBinding

    override fun getTheme() = R.style.Theme_Hammer_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting the lifecycle owner lets LiveData-backed expressions in the layout update while
        // the view exists.
        binding = DataBindingUtil.inflate<FragmentPartnerInfoBinding>(inflater, R.layout.fragment_partner_info, container, false)
            .apply { lifecycleOwner = viewLifecycleOwner }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the close button and the error path end the screen through dismiss().
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // We're either loading a PartnerInfo from the argument, or we're fetching it using the creditor number.
        if (navArgs.partnerInfo != null) {
            // A provided PartnerInfo takes priority over a creditor number, so no fetch happens in
            // that case. The value is set before the observer is attached, but LiveData hands the
            // latest value to the new observer, so it still gets bound.
            viewModel.partnerInfo.value = navArgs.partnerInfo
        } else {
            if (navArgs.creditorNumber != null) {
                // The !! is needed because a delegated property cannot be smart-cast after its
                // null check, even though the check just passed.
                viewModel.fetchPartnerInfo(navArgs.creditorNumber!!)
            } else {
                LogHolder.logger.logError()
                // With neither argument there is nothing to show. This event reaches the error
                // observer registered below, which closes the dialog.
                viewModel.error.value = Event(Unit)
            }
        }

        viewModel.partnerInfo.observe(viewLifecycleOwner) {
            binding.partnerInfoContent.info = it

            // A null logo URL skips image loading, so the image view keeps whatever the layout
            // gives it.
            it.logoUrl?.let { url -> ViewUtils.loadImageResource(binding.partnerInfoContent.ivPartner, ImageResource.Url(url)) }

            if (it.customerSupportWebsiteExternal != null) {
                // The external support website is rendered as HTML, so any links in it can become
                // tappable spans.
                ViewUtils.bindText(binding.partnerInfoContent.tvPartnerContact, HtmlSpanned(it.customerSupportWebsiteExternal))
            }

            if (it.explanation != null)
                ViewUtils.bindText(binding.partnerInfoContent.tvPartnerExplanation, HtmlSpanned(it.explanation))

            if (it.customerService != null)
                ViewUtils.bindText(binding.partnerInfoContent.tvPartnerCustomerService, HtmlSpanned(it.customerService))

            // Hide/show certain fields depending on whether they contain data or not.
            arrayOf(binding.partnerInfoContent.tvPartnerExplanationTitle, binding.partnerInfoContent.tvPartnerExplanation).forEach { textView ->
                textView.visibility = if (it.explanation != null) View.VISIBLE else View.GONE
            }
            arrayOf(binding.partnerInfoContent.tvPartnerCustomerServiceTitle, binding.partnerInfoContent.tvPartnerCustomerService).forEach { textView ->
                textView.visibility =
                    if (it.customerService == null) View.GONE else View.VISIBLE
            }

            // The contact pair and the fallback pair below test the same field with opposite
            // results. Exactly one of them is visible: for example, a null
            // customerSupportWebsiteExternal hides the contact views and shows the fallback.
            arrayOf(binding.partnerInfoContent.tvPartnerContactTitle, binding.partnerInfoContent.tvPartnerContact).forEach { view ->
                view.visibility =
                    if (it.customerSupportWebsiteExternal == null) View.GONE else View.VISIBLE
            }

            arrayOf(binding.partnerInfoContent.tvPartnerContactFallbackTitle, binding.partnerInfoContent.tvPartnerContactFallback).forEach { view ->
                view.visibility =
                    if (it.customerSupportWebsiteExternal != null) View.GONE else View.VISIBLE
            }
        }

        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })

        // Make hyperlinks clickable
        listOf(
            binding.partnerInfoContent.tvPartnerDetails,
            binding.partnerInfoContent.tvPartnerDescription,
            binding.partnerInfoContent.tvPartnerContactFallback,
            binding.partnerInfoContent.tvPartnerContact,
            binding.partnerInfoContent.tvPartnerExplanation,
            binding.partnerInfoContent.tvPartnerCustomerService
        ).forEach {
            // LinkMovementMethod makes the link spans in these views respond to taps. Without it,
            // HTML links would show but do nothing.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
