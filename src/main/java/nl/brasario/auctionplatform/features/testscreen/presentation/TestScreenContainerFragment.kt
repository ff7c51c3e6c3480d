/*
 * Shows a debug settings list in a RecyclerView whose rows are rebuilt from scratch each time the
 * view model's uiState emits. A lazily built TestScreenContainerSection holds the click callbacks.
 * The endpoint buttons call the view model directly. The share and environment rows call back into
 * this fragment, which opens a plain-text share chooser or a popup menu, and a popup pick is
 * passed on to the view model. The section is added to the adapter once in onCreate and is filled
 * only by the uiState observer set up in onViewCreated.
 */
package nl.brasario.auctionplatform.features.testscreen.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ShareCompat
import androidx.fragment.app.viewModels
import app.adapter.SectionAdapter
import app.appbar.AppBarFragment
import app.appbar.TestScreenContainerSection
import app.appbar.TestScreenContainerViewModel
import app.home.items.ButtonItem
import app.listitems.ItemConfig
import app.listitems.ItemSpacingDecoration
import app.util.UiHelpers
import com.brasario.models.user.testscreen.model.TestScreenSettings
import nl.brasario.auctionplatform.databinding.ActivityContainerBinding
import settings.SettingsItem
import uitext.FormattedResource
import uitext.LabelValue
import ui.Margins

class TestScreenContainerFragment : AppBarFragment() {
    /**
     * The viewModels() delegate scopes the view model to this fragment, so it is kept across
     * configuration changes and is created on first access.
     */
    private val viewModel: TestScreenContainerViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so the same adapter and its section are
     * reattached to each new RecyclerView in onViewCreated.
     */
    private val adapter = SectionAdapter()
    /**
     * Lazy because the bound references such as viewModel::onClickCustomEP read viewModel, which
     * needs the fragment to be attached; the first access happens in onCreate. All three share
     * callbacks point to the same shareSelectedId.
     */
    private val sections by lazy {
        TestScreenContainerSection(
            onClickCustomEP = viewModel::onClickCustomEP,
            onClickRecentEP = viewModel::onClickRecentEP,
            onClickProdEP = viewModel::onClickProdEP,
            onClickNewTestScreen = viewModel::onClickNewTestScreen,
            shareSelectedId = ::shareSelectedId,
            onClickTealiumEnvironment = ::onClickTealiumEnvironment,
            shareSelectedId2 = ::shareSelectedId,
            shareSelectedId3 = ::shareSelectedId
        )
    }

    /**
     * Puts the given text into a text/plain share intent and opens the system chooser;
     * requireContext throws if the fragment is not attached.
     */
    private fun shareSelectedId(id: String) {
        ShareCompat.IntentBuilder(requireContext())
            .setText(id)
            .setType("text/plain")
            .startChooser()
    }

    /**
     * Builds a popup anchored to the tapped row that lists every environment enum entry and marks
     * the one held in the current state.
     */
    private fun onClickTealiumEnvironment(view: View) {
        val context = requireContext()
        val popupMenu = PopupMenu(ContextThemeWrapper(context, 2132149259), view)
        popupMenu.gravity = Gravity.END
        // Reads the latest emitted state, so the check mark matches what the environment row
        // currently shows.
        val selectedEnvironment = viewModel.uiState.value!!.testScreenSettings.tealiumEnvironment
        val onSelected: (TestScreenSettings.TealiumEnvironment) -> Unit = {
            viewModel.setSelectedTealiumEnvironment(it)
        }
        val environments = TestScreenSettings.TealiumEnvironment.entries
        // Clearing first ensures the menu holds only the entries added in the loop below.
        popupMenu.menu.clear()
        // Menu item ids are the enum ordinals; only the selected environment is checkable
        for (environment in environments) {
            val item = popupMenu.menu.add(0, environment.ordinal, environment.ordinal, environment.name)
            item.isChecked = environment == selectedEnvironment
            item.isCheckable = environment == selectedEnvironment
        }
        // Because each item id equals its ordinal, entries[item.itemId] maps a tap back to its
        // enum value; for example, the entry with ordinal 2 gets id 2, and entries[2] returns that
        // entry. Returning true marks the click as handled.
        popupMenu.setOnMenuItemClickListener { item ->
            onSelected(environments[item.itemId])
            true
        }
        popupMenu.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the section in onCreate rather than onViewCreated means it is added once per
        // fragment instance, not again each time the view is recreated.
        adapter.add(sections)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ActivityContainerBinding.bind(view)
        with(binding) {
            containerRecyclerView.adapter = adapter
            // With no item animator, replacing every row on each emission is not animated.
            containerRecyclerView.itemAnimator = null
            val context = requireContext()
            // The decoration is added to the freshly bound RecyclerView, so it is not stacked when
            // the view is recreated.
            containerRecyclerView.addItemDecoration(ItemSpacingDecoration(context, null))
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed and avoids a
        // second live observer after the view is recreated.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            val customEP = uiState!!.testScreenSettings.customEP
            // Replaces the whole list in a fixed order: seven settings rows, then four buttons.
            // When customEP is null, the first and third rows fall back to fixed production text.
            // Only the channel, environment, advertising and Android id rows get actions, and each
            // action captures this emission's uiState, so a share sends exactly the value shown in
            // that row.
            sections.setItems(
                listOf(
                    SettingsItem(
                        title = FormattedResource(2132083910),
                        description = customEP?.labelType?.name ?: "Production auctionsite",
                        config = ItemConfig(
                            padding = UiHelpers.createUniformInsets(2131166271),
                            margins = Margins(2131166010),
                            secondaryDrawableEnd = 2131230927,
                            clickDrawableEnabled = true,
                        )
                    ),
                    SettingsItem(
                        title = FormattedResource(2132083916),
                        description = uiState.appVersion,
                        config = ItemConfig(
                            padding = UiHelpers.createUniformInsets(2131166271),
                            secondaryDrawableEnd = 2131230908,
                            clickDrawableEnabled = true,
                        )
                    ),
                    SettingsItem(
                        title = FormattedResource(2132083907),
                        description = customEP?.getUrl() ?: "https://www.auctionsite.example",
                        config = ItemConfig(
                            padding = UiHelpers.createUniformInsets(2131166271),
                            secondaryDrawableEnd = 2131230908,
                            clickDrawableEnabled = true
                        )
                    ),
                    SettingsItem(
                        title = FormattedResource(2132083901),
                        description = uiState.notificationSettings.channelId.orEmpty(),
                        action = { sections.shareSelectedId(uiState.notificationSettings.channelId.orEmpty()) },
                        config = ItemConfig(
                            padding = UiHelpers.createUniformInsets(2131166271),
                            secondaryDrawableEnd = 2131230908,
                            clickDrawableEnabled = true
                        )
                    ),
                    SettingsItem(
                        title = FormattedResource(2132083913),
                        description = uiState.testScreenSettings.tealiumEnvironment.name,
                        action = { sections.onClickTealiumEnvironment(it) },
                        config = ItemConfig(
                            padding = UiHelpers.createUniformInsets(2131166271),
                            secondaryDrawableEnd = 2131230908,
                            clickDrawableEnabled = true
                        )
                    ),
                    SettingsItem(
                        title = FormattedResource(2132083898),
                        description = uiState.advertisingId,
                        action = { sections.shareSelectedId2(uiState.advertisingId) },
                        config = ItemConfig(
                            padding = UiHelpers.createUniformInsets(2131166271),
                            secondaryDrawableEnd = 2131230908,
                            clickDrawableEnabled = true
                        )
                    ),
                    SettingsItem(
                        title = FormattedResource(2132083899),
                        description = uiState.androidId,
                        action = { sections.shareSelectedId3(uiState.androidId) },
                        config = ItemConfig(
                            padding = UiHelpers.createUniformInsets(2131166271),
                            secondaryDrawableEnd = 2131230895,
                        )
                    ),
                    ButtonItem(
                        title = FormattedResource(2132083902),
                        enabled = true,
                        action = sections.onClickCustomEP,
                        config = ItemConfig(margins = UiHelpers.createUniformMargins(2131166010))
                    ),
                    ButtonItem(
                        title = FormattedResource(2132083904),
                        enabled = true,
                        action = sections.onClickRecentEP,
                        config = ItemConfig(margins = UiHelpers.createUniformMargins(2131166010))
                    ),
                    ButtonItem(
                        title = FormattedResource(2132083903),
                        enabled = true,
                        action = sections.onClickProdEP,
                        config = ItemConfig(margins = UiHelpers.createUniformMargins(2131166010))
                    ),
                    ButtonItem(
                        title = LabelValue("New Test Screen"),
                        enabled = true,
                        action = sections.onClickNewTestScreen,
                        config = ItemConfig(margins = UiHelpers.createUniformMargins(2131166010))
                    )
                )
            )
        }
    }
}
