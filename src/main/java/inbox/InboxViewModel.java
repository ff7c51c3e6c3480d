package inbox;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.push.MessageRepository;

import com.urbanairship.messagecenter.Message;
import com.xwray.groupie.GroupieViewHolder;

import events.ActionState;

import items.MessageItem;

import java.util.HashSet;
import java.util.Set;

import holders.ViewModelHolder;

import nl.brasario.auctionplatform.core.BaseViewModel;

import nl.brasario.auctionplatform.features.inbox.usecase.ClearInboxUseCase;
import nl.brasario.auctionplatform.features.inbox.usecase.GetInboxMessagesUseCase;

/**
 * Holds the inbox use cases plus the loading and error state observed by the view.
 */
public final class InboxViewModel extends BaseViewModel {

    public final GetInboxMessagesUseCase useCase;
    public final ViewModelHolder markAsReadUseCase;
    public final ViewModelHolder deleteUseCase;

    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData errorMessage;
    /** The id of the message to open, from the screen's arguments or a tapped row. */
    public final MutableLiveData<ActionState<String>> openMessage = new MutableLiveData<>();
    /** The message center whose inbox a refresh fetches. */
    public final MessageRepository inboxRepository = MessageRepository.shared();
    /** Deletes the whole inbox at once, as the clear-inbox dialog's confirm button does. */
    public final ClearInboxUseCase clearInboxUseCase = new ClearInboxUseCase(MessageRepository.shared());
    public InboxViewModel(GetInboxMessagesUseCase useCase, ViewModelHolder markAsReadUseCase, ViewModelHolder deleteUseCase){
        this.useCase = useCase;
        this.markAsReadUseCase = markAsReadUseCase;
        this.deleteUseCase = deleteUseCase;
        // Loading starts as false so observers get a definite value at once. The error message
        // stays unset until one is posted.
        this.isLoading = new MutableLiveData(Boolean.FALSE);
        this.errorMessage = new MutableLiveData();
    }

    /**
     * Deletes the message of the row swiped away in [holder].
     */
    public final void deleteMessage(RecyclerView.ViewHolder holder) {
        if (holder instanceof GroupieViewHolder && ((GroupieViewHolder) holder).getItem() instanceof MessageItem) {
            Message message = ((MessageItem) ((GroupieViewHolder) holder).getItem()).getMessage();
            Set<String> ids = new HashSet<>();
            ids.add(message.getMessageId());
            deleteUseCase.invoke(ids);
        }
    }

    /**
     * Deletes every message of the inbox.
     */
    public final void clearInbox() {
        Set<String> ids = new HashSet<>();
        for (Message message : inboxRepository.getInbox().snapshot()) {
            ids.add(message.getMessageId());
        }
        deleteUseCase.invoke(ids);
    }
}
