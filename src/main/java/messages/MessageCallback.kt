package messages

import app.push.CacheManager
import kotlin.coroutines.Continuation
import nl.brasario.auctionplatform.features.message.usecase.GetInboxMessageUseCase

/**
 * Resumes [continuation] with the inbox's message [messageId] (null when the inbox has none) once
 * the inbox fetch has finished, whether it succeeded or not, so the message screen can wait for a
 * message that was not in the inbox yet. (The same role is the completion listener of
 * app.misc.StateHolder, which R8 merged with many others and which can't be built yet.)
 */
class MessageCallback(
    private val continuation: Continuation<Any?>,
    private val useCase: GetInboxMessageUseCase,
    private val messageId: String,
) : CacheManager.FetchMessagesCallback {
    override fun onFinished(success: Boolean) {
        val message = useCase.repository.cacheManager.getCached(messageId)
        continuation.resumeWith(Result.success(message))
    }
}
