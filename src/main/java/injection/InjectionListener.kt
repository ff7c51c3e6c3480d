/*
 * Runs member injection for the splash or main activity once it has a context. It casts the
 * activity's generated component to FeatureComponent and calls the matching inject method, and
 * each activity's injected flag limits injection to one call per instance.
 */
package injection

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.di.FeatureComponent
import mainui.MainBaseActivity
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity

/**
 * Injects an activity's fields as soon as it has a context, before its onCreate body runs; [kind] 0 is the
 * splash activity, 1 the main activity.
 */
class InjectionListener(private val activity: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // Any kind other than 0 or 1 injects nothing.
        when (kind) {
            0 -> {
                val routingActivity = activity as RoutingActivity
                if (!routingActivity.injected) {
                    routingActivity.injected = true
                    (routingActivity.generatedComponent() as FeatureComponent).injectRoutingActivity(routingActivity)
                }
            }
            1 -> {
                val mainActivity = activity as MainBaseActivity
                if (!mainActivity.injected) {
                    // The flag is set before the inject call, so a later onContextAvailable on the
                    // same activity skips injection.
                    mainActivity.injected = true
                    (mainActivity.generatedComponent() as FeatureComponent).injectMainActivity(mainActivity as MainActivity)
                }
            }
        }
    }
}
