/*
 * Binds the personal-info edit section of the profile to a PersonalInfoViewModel owned by the
 * parent fragment and to a ProfileViewModel shared across the profile navigation graph. When the
 * profile loads, its name, gender and birth date seed the section's view model, and observers then
 * mirror that state into the radio group, the date text and the save bar. Birth dates come from a
 * Material date picker whose listener writes back into the same LiveData. A successful save copies
 * the edited fields into the shared profile.
 */
package nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation

import events.ObserverWrapper
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.category.picker.RadioGroupListener
import app.flow.HiltFragmentBase
import app.ui.binding2.PersonalInfoBindingBase
import logging.LogHolder
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import state.MessageLoadedState
import com.brasario.models.user.profile.AnonymousProfile
import com.brasario.models.user.profile.Gender
import com.brasario.models.user.profile.UserProfile
import com.brasario.models.user.profile.personalinfo.PersonalInfo
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel
import uitext.FormattedResource
import java.text.SimpleDateFormat
import java.util.Locale

class PersonalInfoFragment : HiltFragmentBase(23) {

    lateinit var binding: PersonalInfoBindingBase

    /**
     * Scoped to the profile navigation graph, so every screen in that graph sees the same loaded
     * profile and refreshes.
     */
    private val profileViewModel by navGraphViewModels<ProfileViewModel>(R.id.nav_graph_profile) { defaultViewModelProviderFactory }
    /**
     * Owned by the parent fragment, so the edit state outlives this fragment's view; it is public
     * because BirthDateSelectedListener reads it.
     */
    val viewModel by viewModels<PersonalInfoViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Lazy because getString needs an attached context; a birth date of 2 March 1990 renders as
     * 02-03-1990.
     */
    private val dateFormatter: SimpleDateFormat by lazy { SimpleDateFormat("dd-MM-yyyy", Locale(getString(R.string.locale))) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must have been inflated from a data binding layout, otherwise bind returns null
        // and this throws.
        binding = DataBindingUtil.bind(requireView())!!

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.optInButton.buttonTintList

        binding.genderGroup.setOnCheckedChangeListener(RadioGroupListener(2, this))

        // firstNameInput doubles as the birth-date field: tapping it opens the picker, and the
        // personalInfoLiveData observer writes the formatted date into it.
        binding.firstNameInput.setOnClickListener {
            showBirthDatePicker()
        }

        (binding.sectionBinder.saveButton as Button).setOnClickListener {
            viewModel.saveChanges()
        }

        (binding.sectionBinder.cancelButton as Button).setOnClickListener {

            findNavController().popBackStack()
        }

        profileViewModel.profileResult.observe(viewLifecycleOwner, Observer { viewState ->
            if (viewState is MessageLoadedState) {
                when (val profile = viewState.data) {
                    is UserProfile -> {
                        // Positional destructuring takes UserProfile's first four components, so
                        // their order must stay first name, last name, gender, birth date.
                        val (firstName, lastName, gender, birthDate) = profile

                        val personalInfo = PersonalInfo(firstName, lastName, gender, birthDate)

                        // Both the stored snapshot and the live copy start from the same loaded
                        // values.
                        viewModel.personalInfo = personalInfo
                        viewModel.personalInfoLiveData.value = personalInfo

                        viewModel.firstName.value = firstName
                        viewModel.lastName.value = lastName

                        // Empty names get their error as soon as the profile loads.
                        if (firstName.isEmpty()) {
                            viewModel.firstNameError.value = FormattedResource(R.string.profile_error_empty_first_name)
                        }

                        if (lastName.isEmpty()) {
                            viewModel.lastNameError.value = FormattedResource(R.string.profile_error_empty_last_name)
                        }
                    }

                    is AnonymousProfile -> LogHolder.logger.wtf()
                }
            }
        })

        viewModel.personalInfoLiveData.observe(viewLifecycleOwner, Observer {

            val gender = it?.gender
            // A null personal info and a null gender both clear the selection.
            when (gender) {
                null -> {
                    binding.genderGroup.clearCheck()
                }
                Gender.MALE -> {
                    binding.genderGroup.check(R.id.male_radio)
                }
                Gender.FEMALE -> {
                    binding.genderGroup.check(R.id.female_radio)
                }
            }

            // Without a birth date the field is emptied, so a stale date never stays visible.
            it?.birthDate?.let { birthDate -> binding.firstNameInput.setText(dateFormatter.format(birthDate)) }
                ?: binding.firstNameInput.setText("")

        })

        viewModel.showSaveButtonLiveData.observe(viewLifecycleOwner, Observer { visible ->

            if (binding.sectionBinder.root.isVisible != visible) {

                profileViewModel.triggerRefresh()

                binding.sectionBinder.root.isVisible = visible
            }

        })

        viewModel.successEvent.observe(viewLifecycleOwner, ObserverWrapper { info ->
            profileViewModel.updateProfile {
                // Anonymous profiles pass through unchanged; only user profiles take the saved
                // fields.
                when (it) {
                    is AnonymousProfile -> it
                    is UserProfile -> it.copy(
                        firstName = info.firstName,
                        lastName = info.lastName,
                        gender = info.gender,
                        birthDate = info.birthDate)
                }
            }
        })

        viewModel.generalError.observe(viewLifecycleOwner, ObserverWrapper { stringResId ->
            Snackbar.make(binding.root, stringResId, Snackbar.LENGTH_SHORT).show()
        })



    }

    private fun showBirthDatePicker() {
        // No initial selection is set; the listener receives the chosen day as epoch milliseconds.
        val datePicker = MaterialDatePicker.Builder.datePicker().build()
        datePicker.addOnPositiveButtonClickListener(BirthDateSelectedListener(this))
        datePicker.show(childFragmentManager, null)
    }
}
