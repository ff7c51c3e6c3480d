/*
 * Reacts to each navigation destination change in MainActivity. It updates the crash key,
 * analytics screen tracking and Firebase screen_view events, then adjusts bottom navigation
 * visibility and selection, status bar appearance and the reward margin. The destination id drives
 * every decision: it is looked up as an AnalyticsScreen, checked against MainDestinations sets and
 * compared with specific resource ids. All state it changes lives on the activity and its view
 * models, so the listener keeps only the activity reference.
 */
package app.mainui

import androidx.core.view.children
import androidx.navigation.NavController
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.brasario.auctionplatform.crashreporter.CrashKey
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import mainui.MainDestinations
import tracking.screenview.ScreenView

class MainNavListener(private val activity: MainActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: androidx.navigation.NavDestination, arguments: Bundle?) {
        val mainActivity = activity
        // The cast throws ClassCastException unless the activity's secondaryViewModel is a
        // MainDependencies.
        val dependencies = mainActivity.secondaryViewModel as MainDependencies

        val screen: AnalyticsScreen? = AnalyticsScreen.findScreen(destination.id)

        // An unmapped destination still overwrites the key, so the previous screen's name does not
        // remain.
        dependencies.crashReporter
            .setCrashKey(CrashKey.SCREEN, screen?.screenName ?: "")

        // Unmapped destinations always reach trackScreen with null; mapped ones only when
        // setScreenParameters is true.
        if (screen == null || screen.setScreenParameters) {
            dependencies.screenParameters.trackScreen(screen)
        }

        // The same rule applies here: null screens always trigger ScreenView, mapped ones only
        // when triggerScreenView is true.
        if (screen == null || screen.triggerScreenView) dependencies.analytics.track(ScreenView)

        // Firebase screen_view needs a name and class, so it is logged only for mapped screens.
        if (screen != null) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.screenName)
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen.screenType)
            mainActivity.firebaseAnalytics.logEvent("screen_view", bundle)
        }

        // Fixed destinations keep the bar's current visibility; the others show it only when
        // listed in bottomNavDestinations.
        if (destination.id !in MainDestinations.fixedBottomNavDestinations) {
            mainActivity.binding.bottomNavigationView.visibility =
                if (destination.id in MainDestinations.bottomNavDestinations) View.VISIBLE else View.GONE
        }

        // Every destination except support sets the flag; nothing here ever resets it to false.
        if (destination.id != R.id.main_navigation_support) mainActivity.viewModel.initialized = true

        // Auctions selects its menu item directly instead of through isInHierarchy.
        if (destination.id != R.id.navigation_auctions) {
            // Checks the first menu item whose id is in the destination's hierarchy; if none
            // matches, the selection stays unchanged.
            val m = (mainActivity.binding.bottomNavigationView as BottomNavigationView).menu
            m.children
                .firstOrNull { MainActivity.isInHierarchy(destination, it.itemId) }
                ?.isChecked = true
        } else {
            (mainActivity.binding.bottomNavigationView as BottomNavigationView)
                .menu
                .findItem(R.id.bottom_nav_item_auctions)
                .isChecked = true
        }

        // API 23 and later switch to dark status bar icons through the insets controller; older
        // versions use the translucent status flag instead.
        if (destination.id in MainDestinations.lightStatusBarDestinations) {
            if (Build.VERSION.SDK_INT >= 23) {
                WindowCompat
                    .getInsetsController(mainActivity.window, mainActivity.binding.container as ConstraintLayout)
                    .isAppearanceLightStatusBars = true
            } else {
                mainActivity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            mainActivity.window.statusBarColor = ContextCompat.getColor(mainActivity, R.color.elephant)
        } else {
            // Undoes both settings from the light branch, so leaving a light destination restores
            // the default bar.
            if (Build.VERSION.SDK_INT >= 23) {
                WindowCompat
                    .getInsetsController(mainActivity.window, mainActivity.binding.container as ConstraintLayout)
                    .isAppearanceLightStatusBars = false
            } else {
                mainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            mainActivity.window.statusBarColor = ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark)
        }

        // Every destination except profile recomputes the reward margin.
        if (destination.id != R.id.navigation_profile) {
            mainActivity.updateRewardMargin()
        }
    }
}
