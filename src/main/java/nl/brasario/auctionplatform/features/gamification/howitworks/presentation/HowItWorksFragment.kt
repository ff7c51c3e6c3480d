/*
 * Binds the how-it-works layout, attaches HowItWorksClickListener to two buttons and animates the
 * progress button from the spin-the-wheel config passed as a navigation argument. Tapping spin now
 * either opens the spin-the-wheel screen or shows an anchored popup when spinning is not allowed.
 * The popup field holds at most one popup at a time.
 */
package nl.brasario.auctionplatform.features.gamification.howitworks.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import bindings.FragmentHowItWorksBinding
import howitworks.HowItWorksClickListener
import howitworks.HowItWorksFragmentArgs
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.gamification.scorecard.model.SpinTheWheelComponentConfig
import app.scorecard.AnchoredPopup

class HowItWorksFragment : BaseFragment(R.layout.fragment_how_it_works) {

    private val args: HowItWorksFragmentArgs by navArgs()
    /**
     * Holds the popup that is showing, and its dismiss callback sets it back to null.
     */
    private var popup: AnchoredPopup? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // bind returns null when the layout has no data binding, and the !! turns that into a
        // crash.
        val binding = DataBindingUtil.bind<FragmentHowItWorksBinding>(requireView())!!

        binding.firstButton.setOnClickListener(HowItWorksClickListener(this, 0))
        binding.secondButton.setOnClickListener(HowItWorksClickListener(this, 1))

        val config = args.config ?: SpinTheWheelComponentConfig()
        val rewardBalance = config.rewardBalance
        val pointToSpinTheWheel = config.pointToSpinTheWheel
        val canSpinTheWheel = config.canSpinTheWheel

        binding.progressButton.apply {
            animateSpin(
                rewardBalance,
                pointToSpinTheWheel,
                canSpinTheWheel
            )

            onSpinNowClicked = { _: View, _: Boolean ->
                if (!config.canSpinTheWheel || config.rewardBalance < config.pointToSpinTheWheel) {
                    // Dismissing first keeps a second tap from stacking a new popup over the
                    // first.
                    popup?.dismiss()
                    popup =
                        AnchoredPopup(requireContext(), binding.progressButton) {
                            popup = null
                        }.also {
                            it.showAsDropDown(
                                it.anchor,
                                0,
                                0,
                                Gravity.START
                            )
                        }
                } else {
                    // Navigation happens only when the flag is true and the balance is at least
                    // pointToSpinTheWheel, and it passes an empty argument bundle.
                    findNavController().navigate(
                        R.id.spinTheWheelFragment,
                        bundleOf()
                    )
                }
            }
        }
    }
}
