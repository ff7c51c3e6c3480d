package nl.brasario.auctionplatform.core.deeplinks

import android.os.Parcelable

/**
 * Abstract: the deeplink types are declared in the routing package and here.
 */
abstract class Deeplink : Parcelable {
    abstract val queryParameters: Map<String, String>?
}
