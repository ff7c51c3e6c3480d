/*
 * Shows a dialog for a newly achieved badge passed in through navigation arguments. Further
 * achievements from the activity-scoped main view model are merged into the same list, and every
 * shown badge is marked as seen. The fragment does its own Hilt setup: the context is wrapped in
 * onAttach and getContext, the component is created lazily, and the URL provider for the "know
 * more" link is injected once. The dialog's view model runs a progress countdown and signals
 * closing, and closing navigates up.
 */
package nl.brasario.auctionplatform.features.gamification.achievementdialog.presentation

import achievement.AchievementDialogArgs
import achievement.AchievementDialogInjector
import achievement.AchievementViewModel
import adapter.BadgeAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.KnowMoreClickEvent
import app.di.ScreenComponent
import app.scorecard.BadgeItem
import app.ui.binding2.AbstractProgressListBinding
import dagger.hilt.internal.Preconditions
import com.brasario.models.user.gamification.scorecard.Badge
import dagger.hilt.internal.GeneratedComponentManager as GeneratedComponent
import app.viewmodel.ViewModelFactory2
import dagger.hilt.android.flags.FragmentGetContextFix
import events.ObserverWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import android.content.ContextWrapper as ContextWrapper2
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.MainViewModel
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import nl.brasario.auctionplatform.routing.HammerUrlProvider
import tracking.screenview.ScreenView
import uitext.HtmlSpanned
import ui.util.setUiText as setTextValue

class AchievementDialog :
    DialogFragment(R.layout.dialog_achievement),
    GeneratedComponent<Any> {
    /**
     * Created once from the base context. getContext returns it, and onAttach(Activity) uses it to
     * reject re-attachment to a different activity.
     */
    private var fragmentContextWrapper: ContextWrapper2? = null

    /**
     * Set when the wrapper is created. When true, getContext keeps returning the wrapper even
     * after the base context becomes null.
     */
    private var contextFixDisabled = false

    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    private val componentLock = Any()

    /**
     * Both onAttach overloads can run, so this flag makes the provider lookup happen only once.
     */
    private var injected = false
    val viewModel: AchievementViewModel by viewModels()
    private val navArgs: AchievementDialogArgs by navArgs()
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var binding: AbstractProgressListBinding
    private val badgeAdapter = BadgeAdapter()
    /**
     * One badge per key; a later badge with the same key replaces the earlier one instead of
     * adding a duplicate row.
     */
    val badges = HashMap<String, Badge>()
    private lateinit var hammerUrlProvider: HammerUrlProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        if (!injected) {
            injected = true
            // The component is cast through the injector and screen component interfaces, and the
            // provider comes from its featureComponent.
            hammerUrlProvider = (generatedComponent() as AchievementDialogInjector as ScreenComponent).featureComponent.hammerUrlProvider()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A retained fragment must not be attached to a different activity
        val contextWrapper = fragmentContextWrapper
        Preconditions.checkState(
            contextWrapper == null || ComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initContext()
        if (!injected) {
            injected = true
            hammerUrlProvider = (generatedComponent() as AchievementDialogInjector as ScreenComponent).featureComponent.hammerUrlProvider()
        }
    }

    override fun getTheme() = R.style.DialogStyle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only the root is returned; onViewCreated gets the binding back from this view with
        // DataBindingUtil.bind.
        return DataBindingUtil.inflate<AbstractProgressListBinding>(inflater, R.layout.dialog_achievement, container, false).root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment receive the component-aware context wrapper instead of
        // the plain activity context.
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the countdown whose values reach the progress indicator through progressLiveData
        // below.
        viewModel.startCountDown()

        val newBadge = navArgs.badge
        badges[newBadge.id] = newBadge

        // The view was inflated with data binding, so bind returns its existing binding; the
        // non-null assertion relies on that.
        binding = DataBindingUtil.bind(view)!!
        binding.lifecycleOwner = viewLifecycleOwner
        binding.closeButton.setOnClickListener {
            viewModel.close()
        }
        binding.recyclerView.adapter = badgeAdapter
        binding.actionButton.setOnClickListener {
            viewModel.goToPointsPage()
        }
        // The link text is built from the how-it-works URL. LinkMovementMethod makes the link
        // inside the spanned text respond to taps.
        binding.tvDescription.setTextValue(HtmlSpanned(getString(R.string.scorecard_know_more, hammerUrlProvider.achievementsHowItWorksUrl)))
        val description = binding.tvDescription
        description.movementMethod = LinkMovementMethod.getInstance()
        description.setOnClickListener {
            viewModel.tracker.analytics.track(KnowMoreClickEvent.INSTANCE)
        }
        // For each achievement: add or replace its badge, refresh the list, mark badges seen, then
        // send a screen view. For example, achievementId "42" produces the path
        // "/modal/achievements/badge_achieved/42".
        mainViewModel.achievementsLiveData.observe(viewLifecycleOwner) {
            badges[it.achievementId] = Badge(
                id = it.id,
                title = it.name,
                description = it.description,
                imageUrl = it.animation,
                level = it.points,
                isNew = !it.seen,
                isAchieved = it.achieved,
            )
            markBadgesSeen()
            val tracker = viewModel.tracker
            val screen = AnalyticsScreen.ACHIEVEMENT_DIALOG
            val screenProperties = mapOf(
                "app_page_title" to screen.screenName,
                "app_pagepath" to "/modal/achievements/badge_achieved/${it.achievementId}",
                "page_type" to screen.screenType,
            )
            tracker.analytics.setExtraData(screenProperties)
            tracker.analytics.track(ScreenView)
        }
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            binding.progressIndicator.setProgressCompat(it, true)
        }
        // The wrapped callback navigates up from this dialog when the view model emits a close
        // event.
        viewModel.closeLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper {
                findNavController().navigateUp()
            },
        )
        // Renders the navigation-argument badge right away, without waiting for an emission from
        // achievementsLiveData.
        markBadgesSeen()
    }

    private fun markBadgesSeen() {
        // Every badge is drawn from the whole map, each with the flag set to true.
        badgeAdapter.setItems(badges.values.map { BadgeItem(it, true) })
        // The map values are never null, so this passes every badge to the view model.
        viewModel.markBadgesSeen(badges.mapNotNull { it.value })
    }

    override fun getContext(): Context? {
        // Returns null once detached, unless the context fix is disabled; otherwise it creates the
        // wrapper if needed and returns it.
        return if (super.getContext() == null && !contextFixDisabled) {
            null
        } else {
            initContext()
            fragmentContextWrapper
        }
    }

    private fun initContext() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = ComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // View models from viewModels() are created by this factory, which gets the host activity
        // and the default factory.
        return ViewModelFactory2.create(requireActivity(), super.defaultViewModelProviderFactory)
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only on first use, and the second check keeps
        // a racing thread from creating a second manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
