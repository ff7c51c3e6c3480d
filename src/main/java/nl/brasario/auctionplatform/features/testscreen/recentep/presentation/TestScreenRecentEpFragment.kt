/*
 * Lists the recently used custom endpoints in one section and saves a tapped endpoint as the
 * custom endpoint. The section is created lazily and added to the adapter in onCreate, so it is in
 * place before any view is bound. Each settings value from the view model replaces all the rows. A
 * row click goes through RecentEpSectionEndpointClick to the section, and then to
 * onEndpointSelected, which writes to the settings repository on the IO dispatcher.
 */
package nl.brasario.auctionplatform.features.testscreen.recentep.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.flow.HiltFragmentBase
import app.util.createUniformInsets
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.models.user.testscreen.model.TestScreenSettings
import com.xwray.groupie.GroupieAdapter
import decorations.BaseItemModel
import itemmodel.ItemConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.databinding.FragmentTestScreenRecentEpBinding
import recentep.RecentEpSection
import recentep.TestScreenRecentEpViewModel
import settings.SettingsItem
import spacing.Spacing
import uitext.LabelValue

class TestScreenRecentEpFragment : HiltFragmentBase(15) {

    private val viewModel: TestScreenRecentEpViewModel by viewModels()

    /**
     * The adapter and its one section belong to the fragment instance, not the view, so after the
     * view is recreated onViewCreated only attaches them to the new RecyclerView.
     */
    private val adapter = GroupieAdapter()

    private val section by lazy {
        RecentEpSection(::onEndpointSelected)
    }
    private fun onEndpointSelected(endpoint: HammerCustomEP) {
        // This runs in the view model's scope, so the write is not cancelled if the view is
        // destroyed right after the tap.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.settingsRepository.setCustomEP(endpoint)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.add(section)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTestScreenRecentEpBinding.bind(view)
        binding.recyclerView.adapter = adapter
        // With no item animator, replacing every row on each settings update shows no change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(BaseItemModel(requireContext(), null))
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed.
        // Only the first row gets a top margin.
        viewModel.settings.observe(viewLifecycleOwner) { settings: TestScreenSettings ->
            val currentEndpoint = settings.customEP ?: HammerCustomEP()
            // Selection is matched by URL; with no customEP, each row is compared against a
            // default HammerCustomEP. With three endpoints, rows read "1. URL" to "3. URL".
            section.setItems(
                settings.recentEps.mapIndexed { index, endpoint ->
                    SettingsItem(
                        model = LabelValue("${index + 1}. URL"),
                        value = endpoint.getUrl(),
                        iconResId = 2131231108.takeIf { currentEndpoint.getUrl() == endpoint.getUrl() },
                        onClick = RecentEpSectionEndpointClick(section, endpoint),
                        componentSettings = ItemConfig(
                            padding = createUniformInsets(2131166271),
                            margins = if (index == 0) Spacing(top = 2131166010) else null,
                            // Background drawable depends on the row's position in the list
                            background = if (settings.recentEps.size == 1) 2131230912
                            else if (index == 0) 2131230927
                            else if (index == settings.recentEps.size - 1) 2131230895
                            else 2131230908,
                        )
                    )
                }
            )
        }
    }
}
