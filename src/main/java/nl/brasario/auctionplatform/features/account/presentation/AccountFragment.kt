/*
 * Shows the account screen as one settings section inside a list adapter, and rebuilds that
 * section whenever one of its four data sources changes. The section is made once per fragment and
 * added to the adapter in onCreate. The observers set up in onViewCreated each store their value
 * on the section and then rebuild it. onStart requests fresh dashboard data, which comes back
 * through the dashboard observer.
 */
package nl.brasario.auctionplatform.features.account.presentation

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.flow.HiltFragmentBase
import auction.ui.ClickHandler
import app.ui.binding2.ToolbarBindingBase
import di.SpacingItemDecoration
import adapters.AuctionDetailItems
import app.product.ActionItem
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.MainViewModel
import nl.brasario.auctionplatform.features.recent.presentation.SelectedTab

class AccountFragment : HiltFragmentBase(24) {

    var rowSizes = LongArray(12)

    private val mainViewModel: MainViewModel by activityViewModels()
    val accountViewModel: AccountViewModel by viewModels()
    private val adapter = AuctionDetailItems()

    /**
     * Lazy, so the section is first built when onCreate adds it. The first lambda looks up the nav
     * controller only when it is invoked. Row clicks go to the account view model.
     */
    private val section by lazy {
        AccountSettingsViewModel(
            {
                findNavController().navigate(2131427434)
            },
            accountViewModel::onSettingClicked
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is a field, so the section is added once per fragment instance, even when
        // the view is recreated.
        adapter.add(section)
    }

    override fun onStart() {
        super.onStart()
        // This runs each time the fragment starts again, so the dashboard stats are requested
        // again each time.
        mainViewModel.updateDashboardInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes this throw if the root view has no data binding of this type.
        val binding = DataBindingUtil.bind<ToolbarBindingBase>(requireView())!!
        binding.toolbar.setOnClickListener {
            getNavigationController()?.handleTabClick(SelectedTab.RECENTS)
        }
        // Twelve taps on the logo within three seconds open the hidden test screen.
        binding.toolbar.findViewById<View>(R.id.toolbar_icon).setOnClickListener(ClickHandler(15, this))

        // Every observer here uses viewLifecycleOwner, so updates stop when the view is destroyed.
        // Each one rebuilds the section with the latest values it has.
        accountViewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            section.user = user
            // The login and create-account buttons go below the rows: a placeholder would only show
            // while the section has no rows, and the logged-out rows are never empty.
            if (user == null) {
                section.setFooter(ActionItem(section.navigator, 5))
            } else {
                section.removeFooter()
            }
            section.buildSettings()
        }

        mainViewModel.dashboardLiveData.observe(viewLifecycleOwner) { dashboard ->
            section.accountStats = dashboard!!
            section.buildSettings()
        }

        accountViewModel.playAndWinLiveData.observe(viewLifecycleOwner) {
            // A null value clears the email.
            section.email = it?.title
            section.buildSettings()
        }

        accountViewModel.achievementAvailableLiveData.observe(viewLifecycleOwner) {
            section.achievementsEnabled = it!!
            section.buildSettings()
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                null
            )
        )
    }
}
