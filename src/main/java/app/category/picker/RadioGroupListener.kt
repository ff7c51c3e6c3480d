/*
 * Dispatches radio group changes to one of three targets, chosen by the integer action and reached
 * by casting item. Code 0 reports the chosen sorting mode from a SortingPopupWindow and closes it.
 * Code 1 stores a country-or-region choice in LanguageRegionFragment's view model and may open a
 * region dialog. Any other code maps the checked button to a gender on PersonalInfoFragment's view
 * model.
 */
package app.category.picker

import android.widget.RadioGroup
import com.brasario.models.user.profile.Gender
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.category.model.SortingMode
import nl.brasario.auctionplatform.features.languageregion.presentation.LanguageRegionFragment
import nl.brasario.auctionplatform.features.languageregion.presentation.SelectRegionDialogFragment
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoFragment

class RadioGroupListener(
    private val action: Int,

    private val item: Any
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        when (action) {

            0 -> {

                with(item as SortingPopupWindow) {

                    val onSelected = onSelected

                    // An unmatched id reports nothing, yet the popup is still dismissed below.
                    when (checkedId) {

                        R.id.timeRadioButton -> {

                            onSelected(SortingMode.TIME)
                        }

                        R.id.popularityRadioButton -> {

                            onSelected(SortingMode.POPULARITY)
                        }

                    }

                    dismiss()

                }

            }

            1 -> {

                with(item as LanguageRegionFragment) {

                    // Only option_1 counts as country; any other checked id stores false.
                    val isCountry = checkedId == R.id.option_1
                    val regionState = viewModel.selectedRegion

                    // The change is measured before the new value is written; otherwise it would
                    // always compare equal.
                    val changed = regionState.value != isCountry
                    regionState.value = isCountry

                    // The tag lookup stops a second dialog from being added while one with the tag
                    // is already attached.
                    if (changed &&
                        childFragmentManager.findFragmentByTag("region_dialog") == null
                    ) {
                        SelectRegionDialogFragment().show(childFragmentManager, "region_dialog")
                    }

                }

            }

            else -> {

                with(item as PersonalInfoFragment) {

                    when (checkedId) {

                        R.id.male_radio -> {

                            viewModel.updateGender(Gender.MALE)

                        }

                        R.id.female_radio -> {

                            viewModel.updateGender(Gender.FEMALE)

                        }

                        else -> {

                            // Any id other than the two gender buttons, including -1 when the
                            // check is cleared, sets the gender to null.
                            viewModel.updateGender(null)

                        }

                    }

                }

            }

        }

    }

}
