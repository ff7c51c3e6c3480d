package callbacks

import androidx.core.splashscreen.SplashScreen
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity

/**
 * One of the app's small callbacks, merged with others of its shape; [index] tells which. As the splash
 * screen's keep-on-screen condition: 24 keeps it while the splash activity's view model is loading, 25 holds a
 * fixed answer.
 */
class IndexedCallback(private val index: Int, private val value: Any?) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = when (index) {
        24 -> (value as RoutingActivity).viewModel.loadingVisible.value ?: true
        else -> value as Boolean
    }
}
