package accountscope

/**
 * A repository holding what is stored for the logged-in customer (the user and session, the review
 * invitations). On logout UserLogoutUseCase clears each of them.
 */
interface ReviewRepository {
    suspend fun clear()
}
