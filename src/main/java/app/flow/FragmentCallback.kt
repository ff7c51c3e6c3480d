/*
 * Serves the auction detail fragment both as a Boolean result callback and as a window insets
 * listener. onChanged takes the granted flag: type 1 turns notifications on in the view model when
 * it is granted, while other types store the flag either way. Every denial shows the permission
 * snackbar. onApplyWindowInsets spreads the status bar and navigation bar insets over the
 * fragment's views as heights and margins.
 */
package app.flow

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import callbacks.ResultCallback
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment

class FragmentCallback(
    private val fragment: SingleAuctionDetailFragment,
    private val type: Int,
) : OnApplyWindowInsetsListener,
    ResultCallback {
    override fun onChanged(t: Any) {
        // Any non-Boolean value throws ClassCastException here.
        val b = t as Boolean
        when (type) {
            1 -> {
                if (b) {
                    fragment.viewModel.enableNotifications(true)
                } else {
                    fragment.showNotificationPermissionSnackbar()
                }
            }

            else -> {
                if (b) {
                    fragment.viewModel.setNotificationPermissionGranted(true)
                } else {
                    fragment.viewModel.setNotificationPermissionGranted(false)
                    fragment.showNotificationPermissionSnackbar()
                }
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val binding = fragment.binding

        val i = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val systemUIInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val systemInsets = i.top

        binding.statusBarView.apply {
            val params = layoutParams
            // The status bar view's height is set to the top inset, and the same value is stored
            // on the view under bid_now_button_inset_tag.
            params.height = systemInsets
            layoutParams = params
            setTag(R.id.bid_now_button_inset_tag, systemInsets)
        }

        // stickyBid is nullable in the binding, so its bottom margin is set only when that view
        // exists.
        binding.stickyBid?.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = systemUIInsets.bottom
            layoutParams = params
        }

        binding.backButton.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = systemInsets
            layoutParams = params
        }

        binding.auctionInfo.imageButton.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = systemInsets
            // The image button is made visible once a non-zero top inset arrives; nothing here
            // hides it again.
            if (systemInsets != 0 && visibility != View.VISIBLE) {
                binding.auctionInfo.imageButton.visibility = View.VISIBLE
            }
            layoutParams = params
        }

        binding.root.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = systemUIInsets.left
            params.rightMargin = systemUIInsets.right
            layoutParams = params
        }

        // Returning CONSUMED leaves no insets to pass on to the views below.
        return WindowInsetsCompat.CONSUMED
    }
}
