package helpers

/**
 * The API 26 step before a notification channel is built, as the shrinker left it: the outlined class check of
 * the channel API, which has nothing to do on a device that has it.
 */
object NotificationCompatHelper {
    @JvmStatic
    fun prepare() {
    }
}
