package app.scorecard

import android.view.View
import app.ui.binding2.SpinWheelBaseBinding
import callbacks.CheckedChangeCallback
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import scorecard.ScoreCard

/**
 * An item representing the spin wheel. This calls
 * the [CheckedChangeCallback] when the spin now button is clicked.
 */
class SpinItem(
    val scoreCard: ScoreCard,
    val onClickSpin: CheckedChangeCallback
) : BaseItemModel<ViewBinding>() {
    /**
     * Uses the spin_wheel_base layout, and initializeViewBinding binds that layout to
     * SpinWheelBaseBinding.
     */
    override fun getLayout(): Int = R.layout.spin_wheel_base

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
        binding as SpinWheelBaseBinding
        val context = binding.root.context

        // With canSpin false the label switches to the "we are spinning" text.
        val label = if (scoreCard.canSpin) {
            context.getString(R.string.spin_the_wheel)
        } else {
            context.getString(R.string.we_are_spinning)
        }

        binding.labelView.text = label

        binding.spinWheelView.setData(
            scoreCard.points,
            scoreCard.label,
            scoreCard.canSpin
        )

        // Reassigned on every bind, so a recycled view calls this item's callback, not a previous
        // one.
        binding.spinWheelView.setOnSpinNowClicked(onClickSpin)
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return SpinWheelBaseBinding.bind(view)
    }
}
