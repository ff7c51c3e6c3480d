/*
 * Provides the inbox messages as a flow. getMessages builds it with d_2.d from a block that
 * receives this use case, which gives the block access to repository.
 */
package nl.brasario.auctionplatform.features.inbox.usecase;

import app.push.MessageRepository;

import kotlinx.coroutines.flow.b_2;
import kotlinx.coroutines.flow.d_2;

public final class GetInboxMessagesUseCase {
    public final MessageRepository repository;

    public GetInboxMessagesUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public final b_2 getMessages() {
        return d_2.d(new GetInboxMessagesUseCase$getMessages$1(this, null));
    }
}
