package nl.brasario.auctionplatform.features.gamification.spinwheeldialog.presentation

import androidx.lifecycle.ViewModel
import app.tracking.AnalyticsTracker

/** The spin-the-wheel dialog's view model: its buttons track their clicks through [tracker]. */
class SpinWheelViewModel(val tracker: AnalyticsTracker) : ViewModel()
