package nl.brasario.auctionplatform.features.message.usecase;

import coroutines.Continuation;

import app.push.CacheManager;
import app.push.MessageRepository;
import app.push.MessageState;
import messages.Subscription;

import cancellable.CancellableTask;

import app.misc.StateHolder;

import images.ImageLoader;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GetInboxMessageUseCase {
    public final MessageRepository repository;

    public GetInboxMessageUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns a cached MessageState at once when there is one. Otherwise it suspends until the
     * cache subscription delivers the message for str.
     */
    public final Object getMessage(String str, Continuation continuation) {
        Subscription subscription;
        CacheManager cacheManager = this.repository.cacheManager;
        MessageState cached = cacheManager.getCached(str);
        if (cached != null) {
            return cached;
        }
        // Not cached yet: suspend until the cache callback delivers the message.
        CancellableTask task = new CancellableTask(1, ImageLoader.intercepted(continuation));
        // Must be set up before the subscription is registered and the cancellation handler added.
        task.initCancellability();
        subscription = cacheManager.subscribe(new StateHolder(task, this, str));
        // The handler gets the subscription, so cancelling the wait can release it.
        task.invokeOnCancellation(new GetInboxMessageUseCase$getMessage$2$1(subscription));
        // This may be COROUTINE_SUSPENDED rather than a MessageState.
        Object result = task.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
