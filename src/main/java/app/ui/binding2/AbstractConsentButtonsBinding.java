package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.features.consent.presentation.ConsentViewModel;

/**
 * Base for a consent prompt with accept and reject buttons and a message; the constructor leaves
 * viewModel null.
 */
public abstract class AbstractConsentButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button rejectButton;
    @NonNull
    public final TextView messageText;

    public ConsentViewModel viewModel;

    public AbstractConsentButtonsBinding(DataBindingComponent bindingComponent, View root, Button acceptButton, Button rejectButton, TextView textView) {
        super(bindingComponent, root, 1);
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.messageText = textView;
    }
}
