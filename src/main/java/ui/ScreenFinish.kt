package ui

import android.app.Activity
import nl.brasario.auctionplatform.features.testscreen.presentation.restartApp

/**
 * Leaving the test screen starts the app anew, so the endpoint and environment chosen there are
 * read again from the launcher on.
 */
fun Activity.finishScreen() = restartApp(this)
