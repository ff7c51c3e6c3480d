package howitworks

import android.view.View
import androidx.navigation.fragment.findNavController
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.gamification.howitworks.presentation.HowItWorksFragment

/** The how-it-works screen's buttons: [which] 0 is "start bidding" (the home screen), 1 is "back". */
class HowItWorksClickListener(private val fragment: HowItWorksFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (which) {
            0 -> fragment.findNavController().navigate(R.id.navigation_home)
            else -> fragment.findNavController().popBackStack()
        }
    }
}
