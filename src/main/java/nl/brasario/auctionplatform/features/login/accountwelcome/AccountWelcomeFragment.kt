/*
 * Plays an entrance animation on the welcome screen and wires its two buttons to navigation. On
 * view creation it binds the layout and scales the confetti image in after a short delay, fading
 * both buttons in once that scale-up ends. It also scales and fades the welcome text at once and
 * starts an endless sideways sway on the confetti. The finish button pops the back stack, and the
 * other button opens current auctions with the injected category.
 */
package nl.brasario.auctionplatform.features.login.accountwelcome

import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.brasario.models.auction.category.Category
import app.ui.binding2.ProfileStatusBindingBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.brasario.auctionplatform.R

/**
 * Screen that welcomes the user to their account.
 */
@AndroidEntryPoint
class AccountWelcomeFragment : BaseFragment(R.layout.fragment_account_welcome) {

    lateinit var binding: ProfileStatusBindingBase

    @Inject
    lateinit var category: Category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the view has no data binding of this type.
        binding = DataBindingUtil.bind<ProfileStatusBindingBase>(requireView())!!

        val icon = binding.ivConfetti
        // The callback runs when the scale-up ends: 100 ms delay plus 250 ms duration, so the
        // buttons start fading about 350 ms after this call.
        icon.animateScaleIn(100) {
            binding.btnFinish.fadeIn()
            binding.btnAllAuctions.fadeIn()
        }

        val text = binding.tvWelcome
        text.animateScaleIn(0, null)
        binding.tvWelcome.fadeIn()

        // Offsets are absolute pixels: the image slides from 5 px left to 5 px right over one
        // second, then reverses, forever, without moving its layout position.
        val translate = TranslateAnimation(-5f, 5f, 0f, 0f)
        translate.duration = 1000
        translate.repeatMode = TranslateAnimation.REVERSE
        translate.repeatCount = TranslateAnimation.INFINITE

        binding.ivConfetti.startAnimation(translate)

        binding.btnFinish.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnAllAuctions.setOnClickListener {
            findNavController()
                .navigate(
                    AccountWelcomeFragmentDirections.actionActionStatusToCurrentAuctions(category = category),
                )
        }
    }

    /**
     * The fade shows only if the layout starts the view with alpha below 1.
     */
    private fun TextView.fadeIn() {
        animate().alpha(1F).setDuration(ANIMATION_DURATION).start()
    }

    /** Scales the view up after [delayAnimation], then back down, and calls [onAnimationEnded]. */
    private fun View.animateScaleIn(delayAnimation: Long, onAnimationEnded: (() -> Unit)?) {
        animate().scaleX(1.2F).scaleY(1.2F).setDuration(ANIMATION_DURATION)
            .withEndAction {
                // The callback fires here, as the shrink back to scale 1 begins, not when it
                // finishes.
                animate().scaleX(1F).scaleY(1F).setDuration(ANIMATION_DURATION).start()
                onAnimationEnded?.invoke()
            }.setStartDelay(delayAnimation).start()
    }

    private companion object {
        /**
         * Milliseconds for each fade and for each half of the scale pulse.
         */
        const val ANIMATION_DURATION = 250L
    }
}
