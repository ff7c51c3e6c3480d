package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import adapters.SectionAdapter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.flow.HiltFragmentBase
import app.home.items.ButtonItem
import checkbox.AuctionDetailCheckBoxBinding
import com.brasario.models.user.testscreen.model.HammerCustomEP
import app.ui.binding2.CustomEpBinding
import insets.createUniformInsets
import navigation.NavigationHelper
import recycler.ItemConfig
import recycler.ItemDividerDecoration
import settings.SettingsItem
import text.StringDescription

class TestScreenCustomEpFragment : HiltFragmentBase(13) {

	private val viewModel: TestScreenCustomEpViewModel by viewModels()

	private val adapter: SectionAdapter = SectionAdapter()
	/**
	 * Lazy so the bound viewModel references are taken in onCreate, after the fragment can supply
	 * its view model, not at construction.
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
		// Added once per fragment instance, because onViewCreated runs again whenever the view is
		// recreated and the adapter field outlives the view.
		adapter.addAdapter(section)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		// Binds the view the base class already inflated; the !! throws if no binding comes back.
		val binding = DataBindingUtil.bind<CustomEpBinding>(requireView())!!
		binding.viewModel = viewModel

		binding.listView.adapter = adapter
		// The whole list is replaced on every emission, so no item animations run.
		binding.listView.itemAnimator = null
		binding.listView.addItemDecoration(
			ItemDividerDecoration(
				requireContext(),
				dividerResId = null,
			),
		)

		binding.inputView.setInputListener(viewModel::setContainerPrefix)

		viewModel.customEPLiveData.observe(viewLifecycleOwner) { endPoint ->
			val items = buildList {
				add(
					SettingsItem(
						StringDescription.Format(2132083909),
						mainText = "",
						itemConfig = ItemConfig(
							isFirst = true,
							insets = createUniformInsets(2131166271),
							iconResId = 2131230908,
						),
					),
				)
				addAll(
					HammerCustomEP.LabelType.entries.map { labelType ->
						SettingsItem(
							title = StringDescription.Value(""),
							leadingIcon = if (endPoint.labelType == labelType) {
								2131231108
							} else {
								2131230885
							},
							mainText = labelType.name,
							onClick = LabelTypeClick(section, labelType),
							itemConfig = ItemConfig(
								insets = createUniformInsets(2131166271),
								iconResId = 2131230908,
								isFirst = true,
							),
						)
					},
				)
				add(
					SettingsItem(
						StringDescription.Format(2132083915),
						mainText = "",
						itemConfig = ItemConfig(
							isFirst = true,
							insets = createUniformInsets(2131166271),
							iconResId = 2131230908,
						),
					),
				)
				addAll(
					HammerCustomEP.EnvironmentType.entries.mapIndexed { index, environmentType ->
						SettingsItem(
							title = StringDescription.Value(""),
							leadingIcon = if (endPoint.environmentType == environmentType) {
								2131231108
							} else {
								2131230885
							},
							mainText = environmentType.name,
							onClick = EnvironmentTypeClick(section, environmentType),
							itemConfig = ItemConfig(
								insets = createUniformInsets(2131166271),
								isFirst = true,
								iconResId = if (index < HammerCustomEP.EnvironmentType.entries.size - 1) {
									2131230908
								} else {
									2131230895
								},
							),
						)
					},
				)

				// The URL row appears only once a prefix is set, the same condition that enables
				// the Apply button.
				if (endPoint.prefix.isNotEmpty()) {
					add(
						SettingsItem(
							title = StringDescription.Format(2132083908),
							mainText = endPoint.getUrl(),
							itemConfig = ItemConfig(
								insets = createUniformInsets(2131166271),
								checkBoxBinding = AuctionDetailCheckBoxBinding(imageResId = 2131166010),
								iconResId = 2131230912,
								isFirst = true,
							),
						),
					)
				}

				add(
					ButtonItem(
						title = StringDescription.Format(2132083900),
						isEnabled = endPoint.prefix.isNotEmpty(),
						onClick = section.onApplyClick,
						itemConfig = ItemConfig(
							checkBoxBinding = AuctionDetailCheckBoxBinding(2131166010),
						),
					),
				)
			}
			section.setItems(items)
		}
	}

	private fun onApplyClick() {
		viewModel.applySettings()
		NavigationHelper.findNavController(this).popBackStack()
	}
}
