/*
 * Switches between recents, favorites and bids tabs by keeping a view pager and a three-way toggle
 * in step, with the chosen tab held in a view model shared across the recent navigation graph. The
 * navigation arguments set the starting tab in onCreate. After that, a page swipe moves the
 * toggle, a toggle change calls selectTab, and the observed selectedTab moves both the toggle and
 * the pager and logs a screen view. A second observed stream shows messages as long snackbars.
 */
package nl.brasario.auctionplatform.features.recent.presentation

import tracking.screenview.ScreenView
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import args.RecentFragmentArgs
import com.brasario.components.ui.tritoggle.TriToggleSelection
import com.google.android.material.snackbar.Snackbar
import app.flow.HiltFragmentBase
import app.flow.PageChangeListener
import events.ObserverWrapper
import kotlin.collections.mapOf
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.FragmentRecentBinding
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import shared.MessageRes
import shared.MessageText
import shared.RecentPagerAdapter

class RecentFragment : HiltFragmentBase(27) {

    private val navArgs: RecentFragmentArgs by navArgs()

    private lateinit var binding: FragmentRecentBinding

    /**
     * Scoped to the recent_nav_graph back stack entry rather than to this fragment, so every
     * fragment in that graph shares one instance and the selected tab outlives this fragment's
     * view.
     */
    private val viewModel: RecentViewModel by navGraphViewModels(R.id.recent_nav_graph) { defaultViewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, not onViewCreated, so the argument is applied once per fragment
        // instance and a view recreated from the back stack keeps whatever tab the user picked
        // since.
        viewModel.selectTab(navArgs.selectTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view the base class already inflated instead of inflating a new layout.
        binding = FragmentRecentBinding.bind(view)

        binding.run {
            auctionDetailViewPager.adapter = RecentPagerAdapter(this@RecentFragment, 2)

            // Keeps the toggle in sync when the user swipes between pages
            auctionDetailViewPager.registerOnPageChangeCallback(PageChangeListener {
                when (it) {
                    // Page indexes 0, 1 and 2 must match the toggle and tab order used below;
                    // animated = true moves the toggle with its animation, and the change is
                    // passed on to the view model.
                    0 -> binding.auctionDetailTabBar.select(
                        TriToggleSelection.LEFT,
                        animated = true
                    )
                    1 -> binding.auctionDetailTabBar.select(
                        TriToggleSelection.CENTER,
                        animated = true
                    )
                    2 -> binding.auctionDetailTabBar.select(
                        TriToggleSelection.RIGHT,
                        animated = true
                    )
                }
            })

            // The toggle calls this listener whenever its selection changes.
            auctionDetailTabBar.setOnToggleListener {
                // Tapping the toggle only updates the view model. The pager moves later, when the
                // selectedTab observer below receives the new value.
                when (it) {
                    TriToggleSelection.LEFT -> {
                        viewModel.selectTab(SelectedTab.RECENTS)
                    }
                    TriToggleSelection.CENTER -> {
                        viewModel.selectTab(SelectedTab.FAVORITES)
                    }
                    TriToggleSelection.RIGHT -> {
                        viewModel.selectTab(SelectedTab.BIDS)
                    }
                }
            }

            // LiveData hands a new observer the current value, so this block also runs each time
            // the view is recreated. It then restores the toggle and page and logs the screen view
            // again.
            viewModel.selectedTab.observe(viewLifecycleOwner) {
                when (it) {
                    SelectedTab.RECENTS -> {
                        // animated = false jumps without animation. A selection that already
                        // matches changes nothing, so selectTab is not called again.
                        auctionDetailTabBar.select(
                            TriToggleSelection.LEFT,
                            animated = false
                        )
                        // Posting defers the page change to a later turn of the main thread's
                        // message queue instead of running it inside the observer callback. The
                        // false argument switches pages without smooth scrolling.
                        auctionDetailViewPager.post {
                            auctionDetailViewPager.setCurrentItem(
                                0,
                                false
                            )
                        }
                    }
                    SelectedTab.FAVORITES -> {
                        auctionDetailTabBar.select(
                            TriToggleSelection.CENTER,
                            animated = false
                        )
                        auctionDetailViewPager.post {
                            auctionDetailViewPager.setCurrentItem(
                                1,
                                false
                            )
                        }
                    }
                    SelectedTab.BIDS -> {
                        auctionDetailTabBar.select(
                            TriToggleSelection.RIGHT,
                            animated = false
                        )
                        auctionDetailViewPager.post {
                            auctionDetailViewPager.setCurrentItem(
                                2,
                                false
                            )
                        }
                    }
                    else -> Unit
                }

                // This throws if selectedTab emits null. The when above passes null through its
                // else branch, so the first failure point for a null value is here.
                val selectedTab = it!!
                val tracker = viewModel.analyticsTracker
                val pageTitle = when (selectedTab) {
                    SelectedTab.RECENTS -> "recently_viewed"
                    SelectedTab.FAVORITES -> "favorites"
                    SelectedTab.BIDS -> "active_bids"
                    // NONE leaves this lambda early, so no screen view is logged for it.
                    SelectedTab.NONE -> return@observe
                }
                // The extra data is set before track is called. For FAVORITES the path becomes
                // /native_app/recent_quick_menu/favorites and the title becomes favorites.
                val analytics = tracker.analytics
                analytics.setExtraData(
                    mapOf(
                        "app_pagepath" to "/native_app/recent_quick_menu/$pageTitle",
                        "app_page_title" to pageTitle,
                        "page_type" to AnalyticsScreen.RECENT.screenType
                    )
                )
                analytics.track(ScreenView)
            }

            // Each emitted message becomes a long snackbar anchored on auctionDetailRoot.
            viewModel.snapshotStore.observe(viewLifecycleOwner, ObserverWrapper {
                Snackbar.make(
                    auctionDetailRoot,
                    when (it) {
                        is MessageRes -> {
                            // Every MessageRes shows the same generic_error string; only a
                            // MessageText shows its own message.
                            getString(R.string.generic_error)
                        }
                        is MessageText -> {
                            it.message
                        }
                    },
                    Snackbar.LENGTH_LONG
                ).show()
            })
        }
    }
}
