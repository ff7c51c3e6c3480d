package nl.brasario.auctionplatform.features.login.magiclink.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.di.AppComponent
import app.di.FeatureComponent
import app.holder3.TaggedHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import loginresult.MagicLinkLoginFailure
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.login.magiclink.usecase.LoginFromMagicLinkUseCase

/**
 * Opened by a magic login link (argument "token"): logs in with the link's token and closes, or
 * says why the link can't be used.
 */
class MagicLinkConfirmDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val app = ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as FeatureComponent).appModule
        val useCase = LoginFromMagicLinkUseCase(app.user(), TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter()), app.crashReporter())
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.login_magic_link_confirming)
            .setPositiveButton(R.string.ok, null)
            .create()
        // Only the first creation logs in; a token works once.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                when (val result = useCase.login(requireArguments().getString("token").orEmpty())) {
                    is MagicLinkLoginFailure -> dialog.setMessage(getString(result.messageRes ?: R.string.error_generic))
                    else -> dismiss()
                }
            }
        }
        return dialog
    }
}
