package nl.brasario.auctionplatform.routing

/**
 * The information pages an "/info/<path>" link can open inside the app.
 */
enum class InfoType(val path: String) {
    /** The "play and win" content page. */
    PLAY_AND_WIN("play-and-win");

    companion object {
        /** The type whose path is [path], or null for info pages the app doesn't show itself. */
        @JvmStatic
        fun fromPath(path: String): InfoType? = entries.firstOrNull { it.path.equals(path, ignoreCase = true) }
    }
}
