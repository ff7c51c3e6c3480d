/*
 * Lazily builds one day-month-year formatter in the default locale, private to this file.
 */
package nl.brasario.auctionplatform.features.bids.presentation.items

import java.text.SimpleDateFormat
import java.util.Locale

private val DATE_FORMATTER by lazy {
    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
}
