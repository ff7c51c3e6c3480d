package nl.brasario.auctionplatform.core.deeplinks

import android.os.Parcelable

/**
 * Sealed, so every deeplink type is declared in this module and package.
 */
sealed class Deeplink : Parcelable {
    abstract val queryParameters: Map<String, String>?
}
