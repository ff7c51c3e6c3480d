/*
 * Opens the web screen with a literal title, a title resource id, optional inline data, an
 * optional URL and a JavaScript switch. All five values go into the bundle, and all five take part
 * in equality and the hash.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

class WebAction(
    val title: String,
    val data: String?,
    val enableJavascript: Boolean,
    val titleRes: Int,
    val url: String?
) : NavDirections {

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putInt("titleRes", this.titleRes)
        // Data and url are nullable and are stored even when null, so the receiver finds the key
        // holding a null value.
        result.putString("data", this.data)
        result.putString("url", this.url)
        result.putBoolean("enableJavascript", this.enableJavascript)
        return result
    }

    override val actionId: Int get() {
        return R.id.action_global_web
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebAction) return false

        if (this.title != other.title) return false
        if (this.titleRes != other.titleRes) return false
        if (this.data != other.data) return false
        if (this.url != other.url) return false
        if (this.enableJavascript != other.enableJavascript) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.title.hashCode()
        result = 31 * result + this.titleRes
        result = 31 * result + (this.data?.hashCode() ?: 0)
        result = 31 * result + (this.url?.hashCode() ?: 0)
        // Booleans hash to 1231 for true and 1237 for false, the same values Java's
        // Boolean.hashCode uses.
        result = 31 * result + (if (this.enableJavascript) 1231 else 1237)
        return result
    }

    override fun toString(): String {
        return "ActionGlobalWeb(title=${this.title}, titleRes=${this.titleRes}, data=${this.data}, url=${this.url}, enableJavascript=${this.enableJavascript})"
    }
}
