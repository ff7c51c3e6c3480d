/*
 * Shows a buy-now screen for one lot, driven by the navigation argument briviLio and by
 * BriviLioViewModel. onViewCreated binds the layout and fills the static content from the
 * argument: the price label, the surcharge HTML, the image and the highest-bidder notice. It then
 * hands the lot id to the view model and observes four of its streams: errorEvents, status, lot
 * and purchasedEvent. Status drives the title, the loader and the payment button, while lot's
 * profile status picks which action control is shown. The payment button calls purchase(), and the
 * close, settings, verify-phone and my-orders buttons each pop the back stack.
 */
package nl.brasario.auctionplatform.features.brivilio.presentation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import coil.load
import com.brasario.models.auction.Price
import com.brasario.models.common.user.UserProfileStatus
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.BriviLioBinding
import app.brivilio.BriviLioFragmentArgs
import events.EventObserver
import haptics.vibrate
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.VibrationType
import pricing.PriceFormatter
import uitext.HtmlSpanned
import ui.util.ViewUtils.Companion.bindText
import app.util.setImmersiveMode

@AndroidEntryPoint
class BriviLioFragment : BaseFragment(R.layout.fragment_direct_buy) {
    /**
     * Read lazily from the fragment's arguments bundle, so it can only be accessed once the
     * fragment has arguments.
     */
    val args by navArgs<BriviLioFragmentArgs>()
    /**
     * Scoped to this fragment, so it survives configuration changes but not removal of the
     * fragment.
     */
    val viewModel by viewModels<BriviLioViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view the base class inflated from the data-binding layout.
        val binding = DataBindingUtil.bind<BriviLioBinding>(view)!!

        // The window is laid out behind the system bars, and the root is padded by the bar insets
        // so content is not hidden behind them.
        setImmersiveMode(requireActivity().window, false)
        // Padding is reapplied on every inset dispatch, and returning the insets unconsumed lets
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        binding.viewModel = viewModel

        val price: Price = args.briviLio.price

        // The formatted price is placed into the pay label, so the button shows the exact amount
        // to be charged.
        binding.paymentButton.text = getString(R.string.direct_buy_action_pay, PriceFormatter.format(price, requireContext()))

        // Only the lot id is handed to the view model; price, image and surcharge stay local to
        // the fragment.
        viewModel.setLotId(args.briviLio.lotId)

        val surchargeText = args.briviLio.surchargeText
        // Without a surcharge the view keeps its layout text; with one, LinkMovementMethod makes
        // links in the HTML tappable.
        if (surchargeText != null) {
            binding.surchargeHtmlText.bindText(HtmlSpanned(surchargeText))
            binding.surchargeHtmlText.movementMethod = LinkMovementMethod.getInstance()
        }

        // Copies the already formatted pay label, so both buttons show the same amount.
        binding.tertiaryButton.text = binding.paymentButton.text

        binding.paymentButton.setOnClickListener(::onPurchaseClicked)

        binding.myOrdersButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Clips the button to its outline so its content follows the background shape.
        binding.closeButton.clipToOutline = true
        binding.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.settings.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.verifyPhone.setOnClickListener {
            findNavController().popBackStack()
        }

        // Coil loads the largest image variant asynchronously into the view.
        binding.image.load(args.briviLio.image.largestVariantUrl)

        // Tapping the surrounding row acts like tapping the switch itself.
        binding.container.setOnClickListener {
            binding.switchView.performClick()
        }

        // The switch's own listener adds nothing beyond the default toggle, which the container
        // forwards to.
        binding.switchView.setOnClickListener {}
        // The highest-bidder notice is shown up front, and later error events reuse the same error
        // view and group.
        if (args.briviLio.highestBidder) {
            binding.error.text = getString(R.string.direct_buy_disabled_lowest_bid_title)
            binding.errorGroup.isVisible = true
        }

        // Each error is delivered once through EventObserver; the loader is hidden and the payment
        // button shown again so another attempt is possible.
        viewModel.errorEvents.observe(
            viewLifecycleOwner,
            EventObserver { errorMessage ->
                binding.paymentLoading.isGone = true
                binding.paymentButton.isVisible = true
                binding.errorGroup.isVisible = true
                binding.error.bindText(errorMessage)
            },
        )

        // The lot observer below also sets the payment button's visibility, so whichever stream
        // emits last decides it.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            when (status) {
                BriviLioStatus.PURCHASED -> {
                    binding.titleView.setText(R.string.direct_buy_success_title)
                    binding.subtitleView.setText(R.string.direct_buy_success_subtitle)
                    binding.paymentLoading.isGone = true
                    binding.paymentButton.isGone = true
                    binding.myOrdersButton.isVisible = true

                    // After a purchase, the switch and its row are disabled so the switch state
                    // can no longer change.
                    binding.switchView.isEnabled = false
                    binding.container.isEnabled = false
                }
                BriviLioStatus.IN_PROGRESS -> {
                    binding.titleView.setText(R.string.direct_buy_in_progress_title)
                    binding.subtitleView.setText(R.string.direct_buy_in_progress_subtitle)
                    binding.paymentLoading.isVisible = true
                    binding.paymentButton.isGone = true
                    binding.myOrdersButton.isGone = true

                    binding.switchView.isEnabled = false
                    binding.container.isEnabled = false
                }
                // Only in this state are the switch and its row enabled.
                BriviLioStatus.PURCHASABLE -> {
                    binding.titleView.setText(R.string.direct_buy_in_progress_title)
                    binding.subtitleView.setText(R.string.direct_buy_in_progress_subtitle)
                    binding.paymentLoading.isGone = true
                    binding.paymentButton.isVisible = true
                    binding.myOrdersButton.isGone = true

                    binding.switchView.isEnabled = true
                    binding.container.isEnabled = true
                }
            }
        }

        // The not-null assertion throws if the stream emits null; each profile status shows
        // exactly one of the payment button, the settings link and the verify-phone link.
        viewModel.lot.observe(viewLifecycleOwner) { status ->
            when (status!!) {
                UserProfileStatus.COMPLETE_PROFILE -> {
                    binding.information.isGone = true
                    binding.settings.isGone = true
                    binding.verifyPhone.isGone = true
                    binding.paymentButton.isVisible = true
                }
                // Incomplete profiles get the settings link instead of the payment button.
                UserProfileStatus.INCOMPLETE_PROFILE -> {
                    binding.information.setText(R.string.direct_buy_disabled_info_title)
                    binding.information.isVisible = true
                    binding.settings.isVisible = true
                    binding.verifyPhone.isGone = true
                    binding.paymentButton.isGone = true
                }
                UserProfileStatus.UNVERIFIED -> {
                    binding.information.setText(R.string.direct_buy_phone_unverified_info_title)
                    binding.information.isVisible = true
                    binding.settings.isGone = true
                    binding.verifyPhone.isVisible = true
                    binding.paymentButton.isGone = true
                }
            }
        }

        // Fires once per purchase to give a success vibration, while the visual changes come from
        // the status observer.
        viewModel.purchasedEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                binding.myOrdersButton.vibrate(VibrationType.SUCCESS)
            },
        )

        // Reports a screen view with the auction path from the arguments, after the UI is set up.
        viewModel.trackScreenView(args.briviLio.auctionPath)
    }

    /**
     * Bound by function reference to the payment button; the view parameter only fits the
     * click-listener signature.
     */
    private fun onPurchaseClicked(view: View) {
        viewModel.purchase()
    }
}
