package result

/**
 * What adding or removing a favorite came to. Failure carries the first error of the response
 * body, both fields null when there was no readable body (a network or parse failure).
 */
sealed class FavoriteResult {
    object Success : FavoriteResult()

    object NotLoggedIn : FavoriteResult()

    // The customer already has the maximum number of favorites.
    object Limit : FavoriteResult()

    data class Failure(val message: String?, val code: String?) : FavoriteResult()
}
