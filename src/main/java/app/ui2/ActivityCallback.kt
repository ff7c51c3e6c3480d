/*
 * Runs one of four setup routines when an activity's context becomes available, picked by the kind
 * number fixed at construction. Kinds 0, 1 and the fallback inject a routing, test-screen or main
 * activity with services taken from the application component reached through that activity's
 * generated component. Kind 2 instead prepares the AppCompat delegate. Each injection branch
 * checks and sets the activity's injected flag first, so repeated callbacks leave earlier
 * assignments in place.
 */
package app.ui2

import androidx.appcompat.app.AppCompatActivity

import androidx.activity.contextaware.OnContextAvailableListener

import crashreporting.CrashReporter

import app.di.FeatureComponent

import loading.LoadingIndicator

import app.mainui.MainActivityComponent

import app.testscreen.TestScreenActivityComponent

import dagger.internal.Preconditions

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.core.serviceunavailable.ServiceUnavailableNotifier

import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.features.testscreen.presentation.TestScreenActivity

class ActivityCallback(private val activity: AppCompatActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // Mapping, for example: kind 0 casts to RoutingActivity, kind 1 to TestScreenActivity, and
        // 3 or any other unlisted value to MainActivity, where a mismatched activity throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val act = activity as RoutingActivity
                // Setting the flag before the assignments means a second callback skips the branch
                // even if a provider call below throws.
                if (!act.injected) {
                    act.injected = true
                    // The generated component must implement both RoutingActivityComponent and
                    // FeatureComponent, or the casts throw before any field is set.
                    val appComponent = ((act.generatedComponent() as RoutingActivityComponent) as FeatureComponent).appComponent
                    act.loadingIndicator = appComponent.loadingIndicatorProvider.get() as LoadingIndicator
                    act.navigator = appComponent.navigationControllerProvider.get() as NavigationController
                    act.dialogController = appComponent.dialogControllerProvider.get() as DialogController
                    act.crashReporter = appComponent.crashReporterProvider.get() as CrashReporter
                }
            }
            // Same steps as kind 0, but for the test screen activity and its component type.
            1 -> {
                val act = activity as TestScreenActivity
                if (!act.injected) {
                    act.injected = true
                    val appComponent = ((act.generatedComponent() as TestScreenActivityComponent) as FeatureComponent).appComponent
                    act.loadingIndicator = appComponent.loadingIndicatorProvider.get() as LoadingIndicator
                    act.navigator = appComponent.navigationControllerProvider.get() as NavigationController
                    act.dialogController = appComponent.dialogControllerProvider.get() as DialogController
                    act.crashReporter = appComponent.crashReporterProvider.get() as CrashReporter
                }
            }
            // Installs the delegate's view factory, drops any restored state saved under the
            // AppCompat key, then applies the day/night setting; this branch sets no injected
            // flag, so it runs on every callback.
            2 -> {
                val delegate = activity.delegate
                delegate.installViewFactory()
                activity.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat")
                delegate.applyDayNight()
            }
            else -> {
                // The main activity gets the most services of the three injected activity types,
                // including analytics and the service-unavailable notifier.
                val act = activity as MainActivity
                if (!act.injected) {
                    act.injected = true
                    val component = (act.generatedComponent() as MainActivityComponent) as FeatureComponent
                    val appComponent = component.appComponent
                    act.loadingIndicator = appComponent.loadingIndicatorProvider.get() as LoadingIndicator
                    act.navigator = appComponent.navigationControllerProvider.get() as NavigationController
                    act.dialogController = appComponent.dialogControllerProvider.get() as DialogController
                    // Analytics is created from the application context, not the callback's context
                    val applicationContext = appComponent.applicationContextModule.context
                    // The application context goes through a null check before FirebaseAnalytics
                    // receives it.
                    Preconditions.checkNotNullFromProvides(applicationContext)
                    // The checked application context is the one handed to FirebaseAnalytics.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                    act.firebaseAnalytics = firebaseAnalytics
                    act.serviceUnavailableNotifier = appComponent.serviceUnavailableNotifierProvider.get() as ServiceUnavailableNotifier
                    act.crashReporter = appComponent.crashReporterProvider.get() as CrashReporter
                    // Runs last, after every field of the activity has been assigned.
                    component.createRoutingHandler()
                }
            }
        }
    }
}
