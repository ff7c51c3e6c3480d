/*
 * Routes each LiveData change to one of seven behaviours chosen by kind, casting target, and in
 * some branches value, to the type that branch expects. Kinds 0 to 5 drive view models or an event
 * handler. Any other kind treats value as a deep link result and either opens its URI or finishes
 * the activity. A kind paired with the wrong target type fails with ClassCastException on the
 * first change.
 */
package observers

import android.content.Intent
import androidx.lifecycle.Observer
import com.urbanairship.actions.WalletLoadingActivity
import deeplinks.DeepLinkResult
import events.Unit
import handlers.EventHandlerImpl
import state.MessageLoadedState
import state.MessageViewState
import nl.brasario.auctionplatform.features.gamification.scorecard.presentation.ScorecardViewModel
import nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel
import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel
import nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation.EditPasswordViewModel
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoViewModel

// One observer shared by several screens; [kind] selects what happens with [target].
class SwitchingObserver(
    val kind: Int,
    val target: Any
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                (target as ScorecardViewModel).getScorecard()
            }

            1 -> {
                val state = value as MessageViewState
                // Only a loaded state is stored, under the "profile" key of the saved state
                // handle; any other state is ignored.
                if (state is MessageLoadedState) {
                    val vm = target as ProfileViewModel
                    val message = state.message
                    val handle = vm.savedStateHandle
                    handle.put("profile", message)
                }
            }

            2 -> (target as EventHandlerImpl).handle(value)

            3 -> (target as AddressViewModel).updateRequests.postValue(Unit)

            4 -> {
                (target as EditPasswordViewModel).apiError.setValue(null)
            }

            5 -> {
                val vm = target as PersonalInfoViewModel
                vm.firstNameError.setValue(null)
                vm.lastNameError.setValue(null)
                vm.genderError.setValue(null)
                vm.birthDateError.setValue(null)
                vm.errorState.setValue(null)
            }

            else -> {
                val state = value as DeepLinkResult
                val activity = target as WalletLoadingActivity
                // A URI is opened only when there is no error and uri is non-null; the early
                // return keeps the activity open in that case, and every other outcome falls
                // through to finish it.
                if (state.error == null) {
                    val url = state.uri
                    if (url != null) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, url))
                        return
                    }
                }
                activity.finish()
            }
        }
    }
}
