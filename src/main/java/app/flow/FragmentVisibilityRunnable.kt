/*
 * When run, shows the fragment's auction progress view for kind 0 and sets it to GONE for any
 * other kind, so it stops taking layout space.
 */
package app.flow

import android.view.View
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment

class FragmentVisibilityRunnable(val fragment: SingleAuctionDetailFragment, val kind: Int) : Runnable {
   override fun run() {
      when (kind) {
         0 -> fragment.auctionProgress.visibility = View.VISIBLE
         else -> fragment.auctionProgress.visibility = View.GONE
      }
   }
}
