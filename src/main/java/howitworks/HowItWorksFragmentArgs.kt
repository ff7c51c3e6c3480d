package howitworks

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.brasario.auctionplatform.features.gamification.scorecard.model.SpinTheWheelComponentConfig

/** Arguments of the how-it-works screen: the spin wheel's state, as HowItWorksAction hands it on under "scorecard" (may be null). */
data class HowItWorksFragmentArgs(val config: SpinTheWheelComponentConfig?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HowItWorksFragmentArgs {
            bundle.classLoader = HowItWorksFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return HowItWorksFragmentArgs(bundle.getParcelable("scorecard"))
        }
    }
}
