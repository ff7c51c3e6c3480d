package app.scorecard

import android.view.View
import app.ui.binding2.SpinWheelBinding
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import nl.brasario.auctionplatform.R
import scorecard.ScoreCard

/**
 * An item representing the spin wheel. This calls
 * [onClickSpin] with the wheel and whether a spin can be claimed when the wheel is tapped.
 */
class SpinItem(
    val scoreCard: ScoreCard,
    val onClickSpin: (View, Boolean) -> Unit
) : BaseItemModel<ViewBinding>() {
    /**
     * Uses the dialog_spin_wheel layout, and initializeViewBinding binds that layout to
     * SpinWheelBinding.
     */
    override fun getLayout(): Int = R.layout.dialog_spin_wheel

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is SpinItem && other.scoreCard == this.scoreCard
    }

    /**
     * Any two SpinItems count as the same slot. Only a scoreCard that is not equal triggers a
     * rebind through hasSameContentAs.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is SpinItem
    }

    override fun bind(binding: ViewBinding, position: Int) {
        // Cast holds only if the holder came from this item's initializeViewBinding.
        binding as SpinWheelBinding
        val context = binding.root.context

        // With spinAvailable false the label switches to the "we are spinning" text.
        val label = if (scoreCard.spinAvailable) {
            context.getString(R.string.spin_the_wheel)
        } else {
            context.getString(R.string.we_are_spinning)
        }

        binding.primaryButton.text = label
        // In the list the row has nothing to close.
        binding.closeButton.visibility = View.GONE

        // The wheel fills with the tokens saved against the cost of one spin.
        binding.spinWheel.animateSpin(scoreCard.spinTokens, scoreCard.spinCost, scoreCard.spinAvailable)

        // Reassigned on every bind, so a recycled view calls this item's callback, not a previous
        // one.
        binding.spinWheel.onSpinNowClicked = onClickSpin
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return SpinWheelBinding(view)
    }
}
