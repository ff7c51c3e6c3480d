package com.brasario.components.ui.inlinebid

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.brasario.components.R
import app.ui.binding.InlineBidBinding
import logging.LogHolder
import views.inflateBinding
import java.util.Locale

class InlineBidComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    private val viewModel: InlineBidViewModel

    private lateinit var binding: InlineBidBinding

    init {
        val locale = Locale(context.getString(R.string.locale))
        viewModel = InlineBidViewModel(locale)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        inflateBinding<InlineBidBinding>(R.layout.component_inline_bid) {
            this.binding = it
            it.state = viewModel
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The amount and the step buttons' states are live data of the component's own view model;
        // they follow the steps while the screen that holds the row is alive.
        binding.lifecycleOwner = findViewTreeLifecycleOwner()
    }

    fun setCurrentHighestBid(bid: Int) {
        viewModel.minimumBid = bid
        // The selected bid must stay strictly above the highest bid: with a highest bid of 100 and
        // a selection of 100, the selection moves to 101.
        if (viewModel.selectedBid <= bid)
            viewModel.selectBid(bid + 1)
    }

    fun setCurrentlySelectedBid(bid: Int) {
        // A bid at or below the minimum is not selected and is only logged.
        if (bid > viewModel.minimumBid)
            viewModel.selectBid(bid)
        else
            LogHolder.logger.log()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.run {
            listOf(
                stepDownButton,
                amountText,
                stepUpButton,
                submitButton
            ).forEach {
                it.isEnabled = enabled
                it.alpha = if (enabled) 1f else 0.5f
            }

            // The loop above enables this button, so it is gated again here: it stays enabled only
            // when stepDownEnabledLiveData is true, and a null value counts as false.
            stepDownButton.isEnabled = enabled && viewModel.stepDownEnabledLiveData.value == true
        }
    }

    fun setOnBidSubmittedListener(onBidSubmitted: (Int) -> Unit) {
        viewModel.onBidSubmitted = onBidSubmitted
    }

    fun setOnSelectedBidChangedListener(onSelectedBidChanged: (Int) -> Unit) {
        viewModel.onSelectedBidChanged = onSelectedBidChanged
    }
}
