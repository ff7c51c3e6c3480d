/*
 * Drives a sticky bidding bar with a timer, the last bid, the user's own bid with plus and minus
 * steppers, and a bid or login button. Callers push a StickyBidState through setState, which
 * stores it and redraws the bar for each case, or hides and disables parts on null. The step and
 * bid listeners share currentBid and currentState with this class and act only while the state is
 * Open. The binding is set during init's inflation; only setCurrentBid checks for it.
 */
package com.brasario.components.ui.stickybid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import base.BaseComponent
import com.brasario.components.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComponentStickyBidBinding
import app.di.AppComponent
import app.util.applyButtonColors
import dagger.hilt.EntryPoints
import javax.inject.Inject
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import stickybid.Closed
import stickybid.Ended
import stickybid.NotLoggedIn
import stickybid.Open
import stickybid.StickyBidState
import ui.util.ViewUtils.Companion.bindText
import ui.util.ViewUtils.Companion.setTextColorRes
import uitext.FormattedResource
import views.inflateBinding

@AndroidEntryPoint
class StickyBidComponent
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : BaseComponent(context, attrs, 0, 1) {
        @Inject
        lateinit var themeProvider: ThemeProvider

        internal lateinit var binding: ComponentStickyBidBinding
        // Starts at 1; only setCurrentBid changes it.
        internal var currentBid = 1
            private set
        // Closed until the first non-null setState.
        internal lateinit var currentState: StickyBidState

        var onBidIncrease: (() -> Unit)? = null
        var onBidDecrease: (() -> Unit)? = null

        init {
            // The injection Hilt's generated base class runs on construction: the app's theme provider.
            themeProvider = EntryPoints.get(context.applicationContext, AppComponent::class.java)
                .themeProviderProvider.get() as ThemeProvider
            currentState = Closed
            // Wiring sits in the inflation callback because it needs the binding; minus gets step
            // 0, plus step 1.
            inflateBinding(this, R.layout.component_sticky_bid) { binding: ComponentStickyBidBinding ->
                this.binding = binding
                // A finished countdown disables the controls but leaves currentState as it was.
                binding.tvTimer.onTimeCompleted = {
                    setClosedState()
                }
                binding.ibMinus.setOnClickListener(BidStepClickListener(this, 0))
                binding.ibPlus.setOnClickListener(BidStepClickListener(this, 1))
                binding.ibPlus.clipToOutline = true
                binding.ibMinus.clipToOutline = true
            }
        }

        internal fun setCurrentBid(bid: Int) {
            currentBid = bid

            if (this::binding.isInitialized) {
                binding.tvMyBid.text = context.getString(R.string.mybid, bid.toString())
                (currentState as? Open)?.let {
                    // With last bid 10, a bid of 12 enables minus and 11 disables it, so lowering
                    // stops at 11.
                    binding.ibMinus.setEnabled(bid > it.bid + 1)
                }
            }
        }

        private fun setCurrentState(value: StickyBidState) {
            // Assigned first because setCurrentBid, reached from the Open path, reads currentState
            // for the minus button.
            currentState = value
            when (value) {
                is Open -> setOpenState(value)
                is Closed -> setClosedState()
                is NotLoggedIn -> setNotLoggedInState(value)
                is Ended -> {
                    if (value.ended) {
                        // The reset runs while currentState is Ended, so setCurrentBid leaves
                        // minus alone and setClosedState disables it.
                        setCurrentBid(1)
                        setClosedState()
                    } else {
                        binding.tvTimer.bindText(FormattedResource(R.string.cta_auction_ended))
                        binding.btnBid.isEnabled = false
                        binding.ibPlus.isEnabled = false
                        binding.ibMinus.isEnabled = false
                        binding.tvLastBid.visibility = View.GONE
                    }
                }
            }
        }

        private fun setNotLoggedInState(value: NotLoggedIn) {
            // Shows the minimum next bid, one above the last bid, with both steppers disabled.
            setCurrentBid(value.bid + 1)
            binding.tvTimer.setTargetTime(value.endTime)
            binding.tvLastBid.text = context.getString(R.string.bid_last_bid, value.bid.toString())
            binding.btnLogin.visibility = View.VISIBLE
            binding.ibPlus.isEnabled = false
            binding.ibMinus.isEnabled = false
            binding.btnBid.visibility = View.GONE
            binding.tvLastBid.visibility = View.VISIBLE
            binding.tvTimer.visibility = View.VISIBLE
        }

        private fun setOpenState(value: Open) {
            // Keeps a higher bid already chosen: last bid 10 with currentBid 8 gives 11, with
            // currentBid 15 keeps 15.
            val validBid =
                if (value.bid + 1 > currentBid) {
                    value.bid + 1
                } else {
                    currentBid
                }

            setCurrentBid(validBid)

            val bid = value.bid
            // Success when leadingBid equals the last bid, warning when it differs, dark blue when
            // it is null.
            val color =
                value.leadingBid?.let {
                    if (it == bid) {
                        R.color.success
                    } else {
                        R.color.warning
                    }
                } ?: R.color.dark_blue

            binding.tvTimer.setTargetTime(value.endTime)
            binding.tvLastBid.text = context.getString(R.string.bid_last_bid, bid.toString())
            binding.tvLastBid.setTextColorRes(color)
            // Minus is left to setCurrentBid above.
            binding.btnBid.isEnabled = true
            binding.ibPlus.isEnabled = true
            binding.btnLogin.visibility = View.GONE
            binding.btnBid.visibility = View.VISIBLE
            binding.tvLastBid.visibility = View.VISIBLE
            binding.tvTimer.visibility = View.VISIBLE
        }

        fun applyCurrentTheme(theme: String) {
            // Each colour applyButtonColors asks for is resolved by themeProvider for the given
            // theme.
            binding.btnBid.applyButtonColors {
                themeProvider.getColorInt(theme, it)
            }
        }

        // Touches only the timer text and enabled flags; state, bid and visibilities keep their
        // values.
        fun setClosedState() {
            binding.tvTimer.bindText(FormattedResource(R.string.cta_auction_closed))
            binding.btnBid.isEnabled = false
            binding.ibPlus.isEnabled = false
            binding.ibMinus.isEnabled = false
        }

        fun setOnClickBid(onClick: (Int) -> Unit) {
            // Replaces any earlier bid listener.
            binding.btnBid.setOnClickListener(BidClickListener(onClick, this))
        }

        fun setOnClickLogin(onClick: () -> Unit) {
            binding.btnLogin.setOnClickListener {
                onClick()
            }
        }

        fun setState(updatedState: StickyBidState?) {
            // A null state is not stored, so currentState keeps its previous value.
            updatedState?.let(::setCurrentState) ?: run {
                binding.tvLastBid.visibility = View.GONE
                binding.tvTimer.visibility = View.GONE
                binding.btnBid.isEnabled = false
                binding.ibPlus.isEnabled = false
                binding.ibMinus.isEnabled = false
            }
        }
    }
