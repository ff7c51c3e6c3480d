/*
 * A Link carrying an in-app deeplink, with value equality: two instances are equal and hash alike
 * whenever their deeplinks are equal.
 */
package links

import nl.brasario.auctionplatform.core.deeplinks.Deeplink

class InAppLink(val deeplink: Deeplink) : Link() {
    override fun toString(): String = "InApp(deeplink=$deeplink)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppLink) return false

        if (deeplink != other.deeplink) return false

        return true
    }

    override fun hashCode(): Int {
        return deeplink.hashCode()
    }
}
