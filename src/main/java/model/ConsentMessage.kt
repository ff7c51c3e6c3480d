package model

import android.content.Context
import nl.brasario.auctionplatform.R

/**
 * The consent dialog's message, and the part of it that links to the privacy page.
 */
class ConsentMessage(context: Context) {
    val text: String = context.getString(R.string.consent_message)
    val linkText: String = context.getString(R.string.consent_message_link)
}
