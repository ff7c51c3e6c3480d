package mainui

import errors.ErrorReporter
import nl.brasario.auctionplatform.core.HammerActivity

/**
 * Base of MainActivity. The dependency injection of MainActivity belongs here: navigator,
 * loadingIndicator and dialogController (HammerActivity) and MainActivity's @Inject fields must be
 * assigned before HammerActivity.onCreate reads them.
 */
abstract class MainBaseActivity : HammerActivity(), ErrorReporter {

    // A destination the graph does not know is reported, not thrown.
    override fun onNavigationError(e: IllegalArgumentException) = reportError(e)
}
