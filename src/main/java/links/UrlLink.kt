/*
 * A Link carrying a Uri, where equality and hash code follow the Uri, so equal URLs give equal
 * links.
 */
package links

import android.net.Uri

class UrlLink(val url: Uri) : Link() {
    override fun toString(): String = "Url(url=$url)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlLink) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }
}
