package app.mainui

import nl.brasario.auctionplatform.features.main.MainActivity

/** Injects MainActivity's fields from its activity component. */
interface ActivityComponent {
    fun injectMainActivity(activity: MainActivity)
}
