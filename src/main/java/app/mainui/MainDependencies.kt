/*
 * Bundles an AnalyticsTracker and Analytics into a BaseViewModel that MainNavListener reads from
 * MainActivity.
 */
package app.mainui

import app.tracking.AnalyticsTracker
import tracking.Analytics
import nl.brasario.auctionplatform.core.BaseViewModel

class MainDependencies(
    val screenParameters: AnalyticsTracker,
    val analytics: Analytics,
) : BaseViewModel()
