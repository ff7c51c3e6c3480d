/*
 * Hosts the navigation graph and turns launch intents, app shortcuts and view model events into
 * nav-controller calls. onCreate connects MainViewModel's LiveData and Flow streams to navigation,
 * the animated reward view and the bottom-navigation badge. onPostCreate then attaches the bottom
 * navigation to the controller and hands the launch intent to handleIntent; onNewIntent does the
 * same for later intents. handleIntent passes any deeplink to the view model, and deeplinks
 * emitted on the view model's message stream come back to handleDeeplink. handleDeeplink navigates
 * with one branch per deeplink type and clears isDeeplinkActive afterwards. The status-bar inset
 * and the current destination together set the reward view's top margin.
 */
package nl.brasario.auctionplatform.features.main

import deeplinkhandler.DeeplinkHandler
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI

import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveActivityInfo

import com.brasario.models.user.gamification.scorecard.Badge
import com.google.firebase.analytics.FirebaseAnalytics

import navigation.Direction

import dagger.hilt.android.EntryPointAccessors

import directions.AuctionDetailDirections
import directions.BadgeDirections
import directions.CategoryDirections
import directions.PartnerInfoDirections

import entrypoints.ConfigurationEntryPoint

import errors.ErrorReporter

import events.EventObserver

import app.tracing.FragmentTraceCallbacks

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import mainui.MainBaseActivity
import app.mainui.MainDependencies
import app.mainui.MainNavListener
import mainui.MainDestinations

import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.core.deeplinks.ImageCarouselDeeplink
import nl.brasario.auctionplatform.core.serviceunavailable.ServiceUnavailableNotifier
import nl.brasario.auctionplatform.databinding.ActivityMainBinding
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.routing.CategoryDeeplink
import nl.brasario.auctionplatform.routing.CategoryPathDeeplink
import nl.brasario.auctionplatform.routing.DailyPromotionDeeplink
import nl.brasario.auctionplatform.routing.DirectDealDeeplink
import nl.brasario.auctionplatform.routing.GlobalWebDeeplink
import nl.brasario.auctionplatform.routing.HomeDeeplink
import nl.brasario.auctionplatform.routing.InYourAreaDeeplink
import nl.brasario.auctionplatform.routing.InfoPathDeeplink
import nl.brasario.auctionplatform.routing.LoginDeeplink
import nl.brasario.auctionplatform.routing.MagicLinkDeeplink
import nl.brasario.auctionplatform.routing.MyAuctionsDeeplink
import nl.brasario.auctionplatform.routing.PartnerInfoDeeplink
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.routing.ProductPreviewDeeplink
import nl.brasario.auctionplatform.routing.RegisterDeeplink
import nl.brasario.auctionplatform.routing.ResetPasswordDeeplink
import nl.brasario.auctionplatform.routing.SearchDeeplink
import nl.brasario.auctionplatform.routing.ServiceDeeplink
import nl.brasario.auctionplatform.routing.SettingsDeeplink
import nl.brasario.auctionplatform.routing.UrbanAirshipDeeplink

import crashreporting.CrashReporter

class MainActivity : MainBaseActivity(), ApptentiveActivityInfo, ErrorReporter, DeeplinkHandler {

    /**
     * Assigned in onCreate before any observer is registered, so every observer callback and later
     * lifecycle method can use it.
     */
    lateinit var binding: ActivityMainBinding
    val viewModel: MainViewModel by viewModels()
    val secondaryViewModel: MainDependencies by viewModels()

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var serviceUnavailableNotifier: ServiceUnavailableNotifier

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Status-bar top inset in pixels, taken from the last inset dispatch; zero until the first
     * dispatch arrives.
     */
    private var extraTopMargin = DEFAULT_VALUE
    /**
     * Per-instance guard, so the welcome dialog opens at most once for each activity instance,
     * however many events arrive.
     */
    private var welcomeShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True only when the launch intent carries a deeplink other than HomeDeeplink: a
        // ProductDeeplink gives true, while a HomeDeeplink or no extra gives false.
        viewModel.isDeeplinkActive = BundleCompat.getParcelable(intent?.extras ?: Bundle(), "deeplink", Deeplink::class.java)
            ?.let { deeplink -> deeplink !is HomeDeeplink }
            ?: false

        // Registered with recursive set to true, so nested child fragments are traced as well as
        // top-level ones.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentTraceCallbacks(this),
            /* recursive = */ true,
        )

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the reward below the status bar on destinations drawn behind it
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavigationView) { _, insets ->
            extraTopMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // A listener set this way replaces the view's own inset handling, and it runs again on
            // every inset dispatch, so the margin follows status-bar changes.
            updateRewardMargin()
            insets
        }

        // Each deeplink event from the view model is routed through the same dispatcher as intent
        // deeplinks.
        viewModel.message.observe(this, EventObserver { deeplink ->
            handleDeeplink(deeplink)
        })

        // Badge on the my brasario tab
        viewModel.feedback.observe(this) { state ->
            if (state.showMyBrasarioBadge) {
                // getOrCreateBadge reuses an existing badge, so repeated true states only recolour
                // it; a false state removes it.
                val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.navigation_my_brasario)
                badge.backgroundColor = ResourcesCompat.getColor(resources, 2131100678, theme)
            } else {
                binding.bottomNavigationView.removeBadge(R.id.navigation_my_brasario)
            }
        }

        serviceUnavailableNotifier.observe(this) {
            navigate(
                Direction(ActionOnlyNavDirections(R.id.action_global_action_navigation_service_unavailable)),
            )
        }

        viewModel.destinationFlow
            .flowWithLifecycle(lifecycle)
            .onEach {
                // The emitted value is ignored; each emission while the lifecycle is at least
                // STARTED triggers the same navigation action.
                navigate(Direction(ActionOnlyNavDirections(2131427481)))
            }
            .launchIn(lifecycleScope)

        binding.reward.setOnClickListener { viewModel.onRewardsClick() }

        viewModel.openBrowser.observe(this) { item ->
            val destination = findNavController(R.id.nav_host_fragment).currentDestination
            // Navigation is skipped only when the current destination has this fixed id; a null
            // current destination still navigates.
            if (destination == null || destination.id != 2131427383) {
                val navController = findNavController(R.id.nav_host_fragment)
                val badgeItem = item!!
                // The item's fields are copied one by one into a Badge, which then becomes the
                // argument of the badge destination.
                val badge = Badge(
                    badgeItem.id,
                    badgeItem.title,
                    badgeItem.description,
                    badgeItem.imageUrl,
                    badgeItem.level,
                    badgeItem.isAchieved,
                    badgeItem.isNew,
                )
                navController.navigate(BadgeDirections(badge))
            }
        }

        viewModel.welcomeDialogShown.observe(this) { reward ->
            val total = reward.total
            // The animation starts from the total before this reward. For example, total 120 and
            // earned 20 give start 100 and end 120.
            val start = total - reward.earned
            binding.reward.visibility = View.VISIBLE
            // The view is shown before the reward is queued, and the completion callback hides it
            // again.
            binding.reward.enqueueReward(start, total) {
                binding.reward.visibility = View.GONE
            }
        }

        viewModel.showWelcomeDialog.observe(this, EventObserver {
            if (!welcomeShown) {
                welcomeShown = true
                findNavController(R.id.nav_host_fragment).navigate(
                    resId = R.id.welcomeDialog,
                    args = Bundle(),
                    navOptions = null,
                )
            }
        })

        // The command carries a raw destination or action id, which is navigated with no arguments
        // and no options.
        viewModel.navigationCommand.observe(this, EventObserver { command ->
            findNavController(R.id.nav_host_fragment).navigate(command.navigationId, null, null)
        })

        viewModel.processedAuctionLiveData
            .flowWithLifecycle(lifecycle)
            .onEach { auctionData ->
                findNavController(R.id.nav_host_fragment).popBackStack(R.id.navigation_home, false)
                findNavController(R.id.nav_host_fragment).navigate(
                    AuctionDetailDirections(
                        AuctionDetailParameter.Auction(auctionData.erpProductId, auctionData.productId, auctionData.lotId),
                    ),
                )
            }
            .launchIn(lifecycleScope)
        val shortcut = intent?.extras?.getString("ExtraShortcutId")
        // The extra is removed here so that handleIntent, which runs on the same intent in
        // onPostCreate, does not process the shortcut a second time.
        if (shortcut != null) {
            viewModel.processShortcut(shortcut)
            intent?.removeExtra("ExtraShortcutId")
        }
    }

    override fun onNewIntent(
        intent: Intent,
    ) {
        super.onNewIntent(intent)
        // The new intent is passed straight to handleIntent, so its deeplink and shortcut are
        // handled while the activity stays in place.
        handleIntent(intent)
    }

    override fun onPostCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onPostCreate(savedInstanceState)

        val navController = findNavController(R.id.nav_host_fragment)
        // onNavDestinationSelected returns whether navigation succeeded, and that result decides
        // whether the tapped item is shown as selected.
        binding.bottomNavigationView.setOnItemSelectedListener { menuItem ->
            NavigationUI.onNavDestinationSelected(menuItem, navController)
        }

        navController.addOnDestinationChangedListener(MainNavListener(this))

        // Runs only after the item listener and destination listener are in place, so navigation
        // caused by the launch deeplink is already observed.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, so the callback always refers to the activity
        // currently in the foreground.
        Apptentive.registerApptentiveActivityInfoCallback(this)
        // The forced-update check is repeated on every resume, not only at creation.
        viewModel.performForcedUpdateCheck()
    }

    override fun getApptentiveActivityInfo() = this

    override fun applyOverrideConfiguration(config: Configuration) {
        // The configuration is passed to the storage from the application's Hilt entry point
        // before super applies it, so the override that takes effect includes those changes.
        EntryPointAccessors.fromApplication(applicationContext, ConfigurationEntryPoint::class.java)
            .hammerStorage()
            .updateConfiguration(config)
        super.applyOverrideConfiguration(config)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Goes through applyOverrideConfiguration with an empty Configuration so the stored
        // settings are applied. This must run before resources are first accessed, because
        // ContextThemeWrapper rejects an override after that point.
        applyOverrideConfiguration(Configuration())
    }

    fun updateRewardMargin() {
        // Returns without changing anything when the controller has no current destination yet.
        val destId = findNavController(R.id.nav_host_fragment).currentDestination?.id ?: return
        // Shifted destinations add the status-bar inset to the reward height. For example, a 144
        // px height with a 72 px inset gives a 216 px margin, while other destinations get 144 px.
        val topMargin = if (destId in MainDestinations.SHIFTED_DESTINATIONS) {
            (resources.getDimension(R.dimen.reward_height) + extraTopMargin).toInt()
        } else {
            resources.getDimension(R.dimen.reward_height).toInt()
        }
        // Assumes the reward view sits in a ConstraintLayout, and reassigns the params so the view
        // lays itself out again.
        val lp = binding.reward.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = topMargin
        binding.reward.layoutParams = lp
    }

    override fun handleDeeplink(deeplink: Deeplink) {
        val navController = findNavController(R.id.nav_host_fragment)

        // The when covers the deeplink types with one branch each; CategoryPathDeeplink and
        // InfoPathDeeplink are handed back to the view model instead of being navigated here.
        when (deeplink) {
            is HomeDeeplink -> navController.popBackStack(R.id.navigation_home, false)
            is ProductDeeplink -> navController.navigate(
                AuctionDetailDirections(AuctionDetailParameter.Auction(deeplink.erpId, null, null)),
            )

            is ProductPreviewDeeplink -> navController.navigate(
                AuctionDetailDirections(AuctionDetailParameter.Supplier(erpProductId = deeplink.erpId, supplierId = deeplink.supplierId)),
            )

            is MyAuctionsDeeplink -> {
                findNavController(R.id.nav_host_fragment).navigateToMyBrasario(deeplink)
            }

            is CategoryDeeplink -> navController.navigate(
                CategoryDirections(
                    category = deeplink.category,
                    sortingMode = deeplink.sortingMode,
                ),
            )

            is DailyPromotionDeeplink -> {
                navController.popBackStack(R.id.navigation_home, false)
            }
            is LoginDeeplink, is RegisterDeeplink, is ServiceDeeplink -> {
                // The three types share one route to the my brasario tab, popping back to home but
                // keeping it, so back from the tab lands on home.
                navController.navigate(
                    R.id.navigation_my_brasario,
                    null,
                    NavOptions.Builder().setPopUpTo(R.id.navigation_home, false).build(),
                )
            }

            is MagicLinkDeeplink -> {
                // The magic-link token and back URL travel as string arguments to the confirmation
                // dialog.
                val bundle = Bundle().apply {
                    putString("token", deeplink.token)
                    putString("backUrl", deeplink.backUrl)
                }
                navController.navigate(
                    resId = R.id.magicLinkConfirmDialog,
                    args = bundle,
                    navOptions = null,
                )
            }

            is ResetPasswordDeeplink -> {
                // The reset token is passed under the same "token" key that the magic-link branch
                // uses.
                val bundle = Bundle().apply { putString("token", deeplink.token) }
                navController.navigate(R.id.forgotPasswordFragment, bundle, null)
            }
            is UrbanAirshipDeeplink -> {
                // The message id is the only argument the email-subscriptions screen receives.
                navController.navigate(
                    resId = R.id.emailSubscriptionsFragment,
                    args = Bundle().apply { putString("messageId", deeplink.messageId) },
                    navOptions = null,
                )
            }
            is CategoryPathDeeplink -> {
                viewModel.handleDeeplink(deeplink)
            }
            is PartnerInfoDeeplink -> {
                navController.navigate(PartnerInfoDirections(deeplink.creditorNumber))
            }
            is InfoPathDeeplink -> viewModel.handleDeeplink(deeplink)
            is SettingsDeeplink -> {
                // The settings section name goes to the my brasario action as
                // deeplinkFragmentSection.
                findNavController(R.id.nav_host_fragment).navigate(
                    resId = R.id.action_global_action_navigation_my_brasario,
                    args = Bundle().apply { putString("deeplinkFragmentSection", deeplink.settingsFragment) },
                    navOptions = null,
                )
            }
            is SearchDeeplink -> {
                // The search query is passed as the "query" argument.
                navController.navigate(
                    resId = R.id.searchFragment,
                    args = Bundle().apply { putString("query", deeplink.query) },
                    navOptions = null,
                )
            }
            is GlobalWebDeeplink -> {
                // The web view receives the deeplink's content as inline "data" together with its
                // title, with JavaScript enabled.
                val bundle = Bundle().apply {
                    putString("title", deeplink.content.title)
                    putInt("titleRes", 2132082797)
                    putString("data", deeplink.content.content)
                    putString("url", "")
                    putBoolean("enableJavascript", true)
                }
                navController.navigate(
                    resId = R.id.webViewFragment,
                    args = bundle,
                    navOptions = null,
                )
            }
            is InYourAreaDeeplink -> navController.navigate(
                resId = R.id.inYourAreaListFragment,
                args = Bundle(),
                navOptions = null,
            )
            is DirectDealDeeplink -> {
                navController.navigate(
                    AuctionDetailDirections(AuctionDetailParameter.DirectDeal),
                )
            }

            is ImageCarouselDeeplink -> {
                val bundle = Bundle().apply {
                    putInt("selectedPosition", deeplink.selectedPosition)
                    // putParcelableArray needs an array, so the image list is converted first.
                    putParcelableArray("images", deeplink.images.toTypedArray())
                }
                navController.navigate(
                    resId = R.id.imageCarouselFragment,
                    args = bundle,
                    navOptions = null,
                )
            }
        }

        // Reached after every branch, including those handed back to the view model, so the flag
        // is cleared once any deeplink has been dispatched.
        viewModel.isDeeplinkActive = false
    }

    /**
     * Opens my brasario above home, then optionally goes one level deeper, so back from the nested
     * screen returns to the tab.
     */
    private fun NavController.navigateToMyBrasario(brasarioDeeplink: MyAuctionsDeeplink) {
        navigate(
            resId = R.id.navigation_my_brasario,
            args = null,
            navOptions = NavOptions.Builder().setPopUpTo(R.id.navigation_home, false).build(),
        )

        val nestedDeeplink = brasarioDeeplink.type
        nestedDeeplink.orderId?.let {
            // The nested orderId is used directly as a destination id for a second navigation,
            // with no arguments.
            navigate(it as Int, null, null)
        }
    }

    /**
     * Processes the shortcut first and the deeplink second, then strips both extras so a later
     * call on the same Intent object does not handle them again.
     */
    fun handleIntent(intent: Intent?) {
        val shortcut = intent?.extras?.getString("ExtraShortcutId")
        if (shortcut != null) {
            viewModel.processShortcut(shortcut)
        }
        val deeplink = BundleCompat.getParcelable(intent?.extras ?: Bundle(), "deeplink", Deeplink::class.java)
        // Called even when the extra is absent, so the view model receives null in that case.
        viewModel.handleDeeplink(deeplink)
        intent?.removeExtra("deeplink")
        intent?.removeExtra("ExtraShortcutId")
    }

    /**
     * Errors reported through ErrorReporter are forwarded to the injected crash reporter.
     */
    override fun reportError(error: IllegalArgumentException) = crashReporter.report(error)

    companion object {
        // Starting value for extraTopMargin before any insets arrive.
        const val DEFAULT_VALUE = 0

        // True when the destination or one of its parent graphs has the given id
        @JvmStatic
        fun isInHierarchy(destination: NavDestination, destinationId: Int): Boolean {
            if (destination.id == destinationId) {
                return true
            }
            // Walks up the parent graphs. For a destination inside a nested graph, the first call
            // checks the destination, the next call checks the nested graph, and so on; when the
            // root graph, which has no parent, does not match, the result is false.
            val parent = destination.parent ?: return false
            return isInHierarchy(parent, destinationId)
        }
    }
}
