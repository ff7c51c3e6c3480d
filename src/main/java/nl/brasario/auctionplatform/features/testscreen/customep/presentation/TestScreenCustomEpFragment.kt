/*
 * Shows a list for picking a custom endpoint's label type and environment type, entering a
 * container prefix, and applying the result. Every customEPLiveData emission rebuilds all rows and
 * hands them to one TestScreenCustomEpSection inside a GroupieAdapter. Row clicks reach the view
 * model setters through the section's callbacks, while the text input calls setContainerPrefix
 * directly.
 */
package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.flow.HiltFragmentBase
import app.home.items.ButtonItem
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.xwray.groupie.GroupieAdapter
import app.ui.binding2.CustomEpBinding
import app.util.createUniformInsets
import decorations.BaseItemModel
import itemmodel.ItemConfig
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import settings.SettingsItem
import spacing.Spacing
import uitext.FormattedResource
import uitext.LabelValue

class TestScreenCustomEpFragment : HiltFragmentBase(13) {

	private val viewModel: TestScreenCustomEpViewModel by viewModels()

	private val adapter: GroupieAdapter = GroupieAdapter()
	/**
	 * Lazy, so it is first built in onCreate, where the bound references capture the view model
	 * once the fragment is attached.
	 */
	private val section: TestScreenCustomEpSection by lazy {
		TestScreenCustomEpSection(
			onApplyClick = ::onApplyClick,
			onLabelTypeClick = viewModel::setLabelType,
			onEnvironmentTypeClick = viewModel::setEnvironment,
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Added once per fragment instance; each recreated view re-attaches this same adapter and
		// section.
		adapter.add(section)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		val binding = DataBindingUtil.bind<CustomEpBinding>(requireView())!!
		binding.viewModel = viewModel

		binding.listView.adapter = adapter
		// With no item animator, the full rebuild on each emission swaps rows without animating
		// them.
		binding.listView.itemAnimator = null
		binding.listView.addItemDecoration(
			BaseItemModel(
				requireContext(),
				null,
			),
		)

		binding.inputView.inputListener = viewModel::setContainerPrefix

		// Observed with the view's lifecycle, so updates stop when the view is destroyed; rows are
		// built in order: label header, label types, environment header, environment types,
		// optional URL, apply button.
		viewModel.customEPLiveData.observe(viewLifecycleOwner) { endPoint ->
			val items = buildList {
				add(
					SettingsItem(
						FormattedResource(2132083909),
						value = "",
						componentSettings = ItemConfig(
							padding = createUniformInsets(2131166271),
							background = 2131230908,
						),
					),
				)
				addAll(
					HammerCustomEP.LabelType.entries.map { labelType ->
						SettingsItem(
							model = LabelValue(""),
							iconResId = if (endPoint.labelType == labelType) {
								2131231108
							} else {
								2131230885
							},
							value = labelType.name,
							onClick = LabelTypeClick(section, labelType),
							componentSettings = ItemConfig(
								padding = createUniformInsets(2131166271),
								background = 2131230908,
							),
						)
					},
				)
				add(
					SettingsItem(
						FormattedResource(2132083915),
						value = "",
						componentSettings = ItemConfig(
							padding = createUniformInsets(2131166271),
							background = 2131230908,
						),
					),
				)
				addAll(
					HammerCustomEP.EnvironmentType.entries.mapIndexed { index, environmentType ->
						SettingsItem(
							model = LabelValue(""),
							iconResId = if (endPoint.environmentType == environmentType) {
								2131231108
							} else {
								2131230885
							},
							value = environmentType.name,
							onClick = EnvironmentTypeClick(section, environmentType),
							componentSettings = ItemConfig(
								padding = createUniformInsets(2131166271),
								background = if (index < HammerCustomEP.EnvironmentType.entries.size - 1) {
									2131230908
								} else {
									2131230895
								},
							),
						)
					},
				)

				// The resolved URL row appears only once a prefix has been entered.
				if (endPoint.prefix.isNotEmpty()) {
					add(
						SettingsItem(
							model = FormattedResource(2132083908),
							value = endPoint.getUrl(),
							componentSettings = ItemConfig(
								margins = Spacing(top = 2131166010),
								padding = createUniformInsets(2131166271),
								background = 2131230912,
							),
						),
					)
				}

				add(
					ButtonItem(
						label = FormattedResource(2132083900),
						enabled = endPoint.prefix.isNotEmpty(),
						onClickListener = section.onApplyClick,
						componentSettings = ItemConfig(
							margins = Spacing(top = 2131166010),
						),
					),
				)
			}
			section.setItems(items)
		}
	}

	private fun onApplyClick() {
		// Saved in the activity's scope: popping this screen clears its view model, which would cancel the save.
		requireActivity().lifecycleScope.launch { viewModel.applySettings() }
		// Pops right after launching, so leaving the screen does not wait for applySettings to
		// finish.
		NavigationHelper.findNavController(this).popBackStack()
	}
}
