/*
 * Handles clicks on the complete-profile sheet, and the action code given to the constructor
 * chooses what a click does: 0 opens the extension picker, and any other value saves the profile.
 * Saving runs in the view model's scope and branches on which parts of the profile are still
 * incomplete.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import android.view.View
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.brasario.models.common.user.IncompleteProfileType
import event.Event

class CompleteProfileSheetClickListener(
    private val sheet: CompleteProfileSheet,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Opens the phone extension picker
            0 -> {
                // The current extension is preselected in the picker, and the picked value is
                // passed back through the sheet.
                sheet.extensionPicker.show(
                    sheet.viewModel.phoneExtension.value
                ) { extension -> sheet.onExtensionPicked(extension) }
            }
            else -> {
                with(sheet.viewModel) {
                    viewModelScope.launch {
                        when (incompleteProfileType.value) {
                            IncompleteProfileType.Name -> saveNameChanges()
                            IncompleteProfileType.Phone -> savePhoneNumberWithPhoneCheck()
                            // The name is saved before the phone number, one after the other in a
                            // single coroutine.
                            IncompleteProfileType.Both -> {
                                saveNameChanges()
                                savePhoneNumberWithPhoneCheck()
                            }
                            // Reaching this branch is reported as an error, and the
                            // name-incomplete event still fires.
                            IncompleteProfileType.Complete -> {
                                crashReporter.report(IllegalStateException("Trying to complete profile that doesn't need completing, aborting..."))
                                nameIncompleteEvent.value = Event(Unit)
                            }
                            null -> throw UnsupportedOperationException("Type can not be null")
                        }
                    }
                }
            }
        }
    }

}
