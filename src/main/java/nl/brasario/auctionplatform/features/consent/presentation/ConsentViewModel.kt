/*
 * Builds the consent message with a tappable privacy link and grants every consent in a single
 * step. messageLiveData computes the styled text once when first observed and emits it as an
 * immutable copy. enableAll runs the grant steps in order inside viewModelScope and then posts
 * enableCompletedEvent, which the dialog observes so that it can close.
 */
package nl.brasario.auctionplatform.features.consent.presentation

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import navigation.UrlDestination
import app.lifecycle.SharedHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import model.ConsentMessage
import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.consent.usecase.EnableUrbanAirshipUseCase
import nl.brasario.auctionplatform.routing.HammerUrlProvider
import spans.ClickableSpanAdapter

@HiltViewModel
class ConsentViewModel @Inject constructor(
    val settingsStore: ConsentRepository,
    consentMessage: ConsentMessage,
    val urbanAirshipManager: SharedHelper,
    val enableUrbanAirshipUseCase: EnableUrbanAirshipUseCase,
    val consentSettings: FirebaseAnalytics,
    private val router: HammerUrlProvider,
    private val navigator: NavigationController,
) : ViewModel() {

    // Consent text with its link part made clickable, opening the privacy page
    val messageLiveData = liveData {
        val message = consentMessage
        val consentText = message.text
        val pageText = message.linkText
        val consentMessageText = SpannableStringBuilder(consentText)

        // Case-insensitive search. For example, text "Read our Privacy policy" with link "privacy
        // policy" gives startIndex 9 and a span end of 9+14=23.
        val startIndex = consentText.indexOf(pageText, ignoreCase = true)
        when {
            // A missing link text is logged rather than thrown, and the message is still emitted,
            // only without a link.
            startIndex < 0 -> {
                Timber.e(
                    IllegalArgumentException("Can't find \"$pageText\" in \"$consentText\" to make it clickable")
                )
            }
            else -> {
                // Tapping the span opens router.privacyUrl through the navigator.
                consentMessageText.setSpan(
                    ClickableSpanAdapter { navigator.navigate(UrlDestination(router.privacyUrl)) },
                    startIndex,
                    startIndex + pageText.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        // The builder is copied into an immutable SpannedString before it is emitted.
        emit(SpannedString(consentMessageText))
    }

    /**
     * Set only by enableAll, and it keeps Unit as its value after the first completion.
     */
    val enableCompletedEvent = MutableLiveData<Unit>()

    // Grants all consents and signals completion through enableCompletedEvent
    fun enableAll() {
        // The steps run one after another in a single coroutine on the main dispatcher. If any
        // step throws, the later steps and the completion event are skipped.
        viewModelScope.launch {
            settingsStore.acceptAll()
            urbanAirshipManager.enableMarketing()
            consentSettings.setAnalyticsCollectionEnabled(true)
            enableUrbanAirshipUseCase.enable(true)
            enableCompletedEvent.value = Unit
        }
    }
}
