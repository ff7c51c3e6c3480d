/*
 * Fetches one message by id. It returns at once when the repository's cache already holds the
 * message; otherwise it suspends until a cache callback resumes the coroutine. The fallback
 * subscribes a MessageCallback holding the continuation, this use case and the id.
 */
package nl.brasario.auctionplatform.features.message.usecase;

import kotlin.coroutines.Continuation;

import app.push.CacheManager;
import app.push.MessageRepository;
import com.urbanairship.messagecenter.Message;
import messages.MessageCallback;
import messages.Subscription;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GetInboxMessageUseCase {
    public final MessageRepository repository;

    public GetInboxMessageUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public final Object getMessage(String str, Continuation<? super Message> continuation) {
        Subscription subscription;
        CacheManager cacheManager = this.repository.cacheManager;
        Message cached = cacheManager.getCached(str);
        if (cached != null) {
            return cached;
        }
        // Not cached yet: suspend until the cache callback delivers the message.
        CancellableContinuationImpl task = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // Must precede any resume or cancellation handler on this continuation.
        task.initCancellability();
        subscription = cacheManager.subscribe(new MessageCallback(task, this, str));
        // When the waiting coroutine is cancelled, CancelOnFailure receives the subscription.
        task.invokeOnCancellation(new CancelOnFailure(subscription));
        // The result is COROUTINE_SUSPENDED while the callback has not resumed yet. It is the
        // message itself if resumption already happened during subscribe.
        Object result = task.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
