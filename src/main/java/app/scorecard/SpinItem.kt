package app.scorecard

import android.view.View
import app.ui.binding2.SpinWheelBaseBinding
import bindings.ViewHolder
import callbacks.CheckedChangeCallback
import items.BaseItemModel
import listing.DiffItem
import scorecard.ScoreCard

/**
 * An item representing the spin wheel. This calls
 * the [CheckedChangeCallback] when the spin now button is clicked.
 */
class SpinItem(
    val scoreCard: ScoreCard,
    val onClickSpin: CheckedChangeCallback
) : BaseItemModel() {
    /**
     * Uses the spin_wheel_base layout, and createBinding binds that layout to
     * SpinWheelBaseBinding.
     */
    override val layoutId: Int
        get() = R.layout.spin_wheel_base

    override fun isContentSame(other: DiffItem): Boolean {
        return other is SpinItem && other.scoreCard == this.scoreCard
    }

    /**
     * Any two SpinItems count as the same slot. Only a scoreCard that is not equal triggers a
     * rebind through isContentSame.
     */
    override fun isItemSame(other: DiffItem): Boolean {
        return other is SpinItem
    }

    override fun bind(binding: ViewHolder, position: Int) {
        // Cast holds only if the holder came from this item's createBinding.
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

    override fun createBinding(view: View): ViewHolder {
        return SpinWheelBaseBinding.bind(view)
    }
}
