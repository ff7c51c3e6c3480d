/*
 * Carries a single URL string to the browser redirect destination through the global action id.
 * Equality, hash and text all depend on that string alone, so two redirects to the same URL
 * compare equal.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

class RedirectToBrowserAction(
    val url: String
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            return result
        }

    override val actionId: Int
        get() = R.id.action_global_redirect_to_browser

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedirectToBrowserAction) return false

        if (this.url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalRedirectToBrowser(url=${this.url})"
    }
}
