/*
 * Logs events to Apptentive only behind a marketing-consent check. Either constructor fills the
 * two fields, which are typed Any. logEvent reads only the repository field, casts it to
 * ConsentRepository and passes the event name to the static Apptentive.engage call.
 */
package nl.brasario.auctionplatform.features.home.usecase

import android.content.Context
import apptentive.com.android.feedback.Apptentive
import com.brasario.apptentive.model.ApptentiveEvent
import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.features.home.repository.HomeRepository

class ApptentiveLoggerUseCase {

    private val apptentive: Any

    private val repository: Any

    constructor(context: Context, homeRepository: HomeRepository) {
        this.apptentive = context
        this.repository = homeRepository
    }

    constructor(
        hammerApptentive: Apptentive,
        consentRepository: ConsentRepository
    ) {
        this.apptentive = hammerApptentive
        this.repository = consentRepository
    }

    /**
     * Events reach Apptentive only with marketing consent; otherwise the call does nothing. Only the event's
     * name is passed.
     */
    suspend fun logEvent(event: ApptentiveEvent) {
        // A failed cast gives null, and null == true is false. So when the stored repository is
        // not a ConsentRepository, nothing is logged.
        if ((repository as? ConsentRepository)?.isMarketingEnabled() == true) {
            Apptentive.engage(event.eventName)
        }
    }

    suspend fun shouldShowPromo(): Boolean {
        return false
    }
}
