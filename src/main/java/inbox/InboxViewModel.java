package inbox;

import androidx.lifecycle.MutableLiveData;

import holders.ViewModelHolder;

import nl.brasario.auctionplatform.core.BaseViewModel;

import nl.brasario.auctionplatform.features.inbox.usecase.GetInboxMessagesUseCase;

/**
 * Holds the inbox use cases plus the loading and error state observed by the view.
 */
public final class InboxViewModel extends BaseViewModel {

    public final GetInboxMessagesUseCase useCase;
    public final ViewModelHolder markAsReadUseCase;
    public final ViewModelHolder deleteUseCase;

    public final MutableLiveData isLoading;
    public final MutableLiveData errorMessage;
    public InboxViewModel(GetInboxMessagesUseCase useCase, ViewModelHolder markAsReadUseCase, ViewModelHolder deleteUseCase){
        this.useCase = useCase;
        this.markAsReadUseCase = markAsReadUseCase;
        this.deleteUseCase = deleteUseCase;
        // Loading starts as false so observers get a definite value at once. The error message
        // stays unset until one is posted.
        this.isLoading = new MutableLiveData(Boolean.FALSE);
        this.errorMessage = new MutableLiveData();
    }
}
