/*
 * Base activity that wires three shared controllers to UI: dialog data becomes a HammerDialog,
 * navigation destinations become NavController or activity starts, and a loading flag shows or
 * hides a LoadingDialog. Subclasses must assign navigator, loadingIndicator and dialogController
 * before this onCreate reaches initDialogs, or the lateinit access throws. Each observer is bound
 * to this activity's lifecycle. Only IllegalArgumentException from navigation is caught; it is
 * logged and handed to the subclass through onNavigationError.
 */
package nl.brasario.auctionplatform.core

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.navigation.findNavController
import dialog.HammerDialog
import loading.LoadingDialog
import loading.LoadingIndicator
import navigation.Direction
import navigation.NavControllerAction
import navigation.NavDestination
import navigation.TestScreenDestination
import navigation.UrlDestination
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import timber.log.Timber
import uitext.FormattedResource
import uitext.HtmlSpanned
import uitext.LabelValue
import uitext.UiMessageLazy
import uitext.UiText

abstract class HammerActivity : AppCompatActivity() {
    lateinit var navigator: NavigationController
    lateinit var loadingIndicator: LoadingIndicator
    lateinit var dialogController: DialogController

    abstract fun onNavigationError(e: IllegalArgumentException)

    /**
     * Lazy, so the loading dialog is built only when the loading flag is first observed.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones are locked to portrait; tablets keep the default orientation.
        if (!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        initDialogs()
        initNavigation()
        initLoading()
    }

    private fun initDialogs() {
        dialogController.observe(this) { data ->
            HammerDialog(this, 0).apply {
                // Reset cancel settings before applying those of the dialog data
                setCancelable(false)
                setOnCancelListener(null)
                setCancelable(data.cancelable)
                // A null cancelListener makes cancelling do nothing beyond closing the dialog.
                setOnCancelListener {
                    data.cancelListener?.invoke()
                }
                setTitle(resolveText(data.title))
                // Only FormattedResource and LabelValue messages are accepted; an HtmlSpanned or
                // UiMessageLazy message throws inside the observer, outside navigate's catch.
                when (val message = data.message) {
                    is FormattedResource -> setMessage(resolveText(message))
                    is LabelValue -> setMessage(message.text)
                    else -> throw IllegalArgumentException("Not expected type of text")
                }
                val slots = listOf(
                    DialogInterface.BUTTON_POSITIVE,
                    DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL
                )
                // Buttons fill slots by position: the first is positive, the second negative, the
                // third neutral, and a fourth or later button also gets the neutral slot.
                data.buttons.forEachIndexed { index, button ->
                    val slot = slots.getOrElse(index) { DialogInterface.BUTTON_NEUTRAL }
                    setButton(slot, resolveText(button.label)) { _, _ ->
                        button.handler()
                    }
                }
            }.show()
        }
    }

    private fun initNavigation() {
        navigator.observe(this) { navData ->
            navigate(navData)
        }
    }

    /**
     * Public so code other than the navigator observer can navigate directly; any exception other
     * than IllegalArgumentException propagates to the caller.
     */
    fun navigate(navData: NavDestination) {
        val navController = findNavController(R.id.nav_host_fragment)
        try {
            when (navData) {
                is NavControllerAction -> {
                    navController.navigate(
                        navData.navigationId,
                        navData.args,
                        navData.options,
                        null
                    )
                }
                is UrlDestination -> {
                    // ACTION_VIEW with the parsed URL lets the system choose an app to open the
                    // link.
                    startActivity(
                        Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(navData.url) }
                    )
                }
                is Direction -> navController.navigate(navData.direction)
                // By name, so this base does not depend on the test screen activity's class
                is TestScreenDestination -> startActivity(
                    Intent().setClassName(this, "nl.brasario.auctionplatform.features.testscreen.presentation.TestScreenActivity")
                )
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            onNavigationError(e)
        }
    }

    /**
     * The when has no else branch, so a new UiText subtype needs a branch here; a null LabelValue
     * text or null HTML resolves to empty text, and FormattedResource args are spread into the
     * string's format placeholders.
     */
    private fun resolveText(text: UiText): CharSequence = when (text) {
        is FormattedResource -> getString(text.resId, *text.args)
        is LabelValue -> text.text.orEmpty()
        is HtmlSpanned -> HtmlCompat.fromHtml(text.html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        is UiMessageLazy -> text.provider(this)
    }

    /**
     * True shows the same lazily built dialog and false dismisses it.
     */
    private fun initLoading() {
        loadingIndicator.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }
}
