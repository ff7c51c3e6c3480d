/*
 * Lazily builds one hours-minutes-seconds formatter in the default locale, private to this file.
 */
package nl.brasario.auctionplatform.features.bids.presentation.items

import java.text.SimpleDateFormat
import java.util.Locale

private val TIME_FORMATTER by lazy {
    SimpleDateFormat("HH:mm:ss", Locale.getDefault())
}
