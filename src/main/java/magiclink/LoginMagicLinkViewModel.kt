package magiclink

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import events.ActionState
import javax.inject.Inject
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.user.usecase.RequestMagicLoginLinkUseCase
import nl.brasario.auctionplatform.routing.DeeplinkManager
import uitext.FormattedResource

/**
 * Backs the screen that requests a magic login link for an email address: LoginMagicLinkFragment
 * runs the request with [requestMagicLinkUseCase], shows a failure through
 * [magicLinkEmailOpenerAvailable] and, once done, hands on the deeplink that [deeplinkFactory]
 * made of the link's token through [magicLinkCompleteEvent].
 */
@HiltViewModel
class LoginMagicLinkViewModel @Inject constructor(
    private val application: Application,
    val requestMagicLinkUseCase: RequestMagicLoginLinkUseCase,
    val deeplinkFactory: DeeplinkManager,
    val navigator: NavigationController,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /** The screen's arguments: the email address the link is sent to, and the link's token. */
    val state = LoginMagicLinkArgs(savedStateHandle.get<String>("email").orEmpty(), savedStateHandle.get<String>("token"))

    /** The deeplink to open once the request is done; handled once. */
    val magicLinkCompleteEvent = MutableLiveData<ActionState<Deeplink>>()

    /** The message to show, null while there is none; the binding shows it. */
    val magicLinkEmailOpenerAvailable = MutableLiveData<FormattedResource?>()

    /**
     * Opens the main screen of an email app, in its own task, where the mailed link can be
     * tapped. Without an email app the screen says so.
     */
    fun openEmail() {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            application.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            magicLinkEmailOpenerAvailable.value =
                FormattedResource(R.string.login_magic_link_no_email_app)
        }
    }
}
