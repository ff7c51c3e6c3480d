/*
 * Opens a birth date picker or triggers a save on the fragment's view model, depending on the type
 * the listener was built with. The picked date is written back by copying the view model's current
 * personal info, so the fragment and its view model must be ready before a click.
 */
package nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation

import android.view.View
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date

class PersonalInfoClickListener(
    private val fragment: PersonalInfoFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (type) {
            BIRTH_DATE_CLICK -> {
                // Latest selectable birth date: eighteen years ago
                val today = Calendar.getInstance()
                today.add(Calendar.YEAR, -18)
                val birthDate = Calendar.getInstance()

                val currentBirthDate = fragment.viewModel.personalInfoLiveData.value?.birthDate
                // A stored birth date earlier than the cutoff opens the picker on that date. A
                // missing date, or one at or after the cutoff, opens it 30 years before today
                // instead.
                if (currentBirthDate != null && currentBirthDate.time < today.timeInMillis) {
                    birthDate.time = currentBirthDate
                } else {
                    birthDate.set(Calendar.YEAR, birthDate.get(Calendar.YEAR) - 30)
                }

                // setEnd limits how far forward the calendar goes, and the validator disables
                // dates past the cutoff.
                val dateConstraints = CalendarConstraints.Builder()
                    .setOpenAt(birthDate.timeInMillis)
                    .setEnd(today.timeInMillis)
                    .setValidator(DateValidatorPointBackward.before(today.timeInMillis))
                    .build()

                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(dateConstraints)
                    .build()
                // The selection is in epoch milliseconds. When no info is loaded, the copy yields
                // null and the value stays null.
                datePicker.addOnPositiveButtonClickListener { selection ->
                    val viewModel = fragment.viewModel
                    viewModel.personalInfoLiveData.value = viewModel.personalInfoLiveData.value?.copy(birthDate = Date(selection))
                }
                datePicker.show(fragment.childFragmentManager, null)
            }
            else -> fragment.viewModel.saveChanges()
        }
    }

    companion object {
        const val BIRTH_DATE_CLICK = 0
        const val SAVE_CLICK = 1
    }
}
