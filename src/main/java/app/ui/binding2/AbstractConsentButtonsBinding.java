package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import P1.c_2;
import P1.i_2;
import nl.brasario.auctionplatform.features.consent.presentation.ConsentViewModel;

/**
 * Base for a consent prompt with accept and reject buttons and a message; the constructor leaves
 * viewModel null.
 */
public abstract class AbstractConsentButtonsBinding extends i_2 {
    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button rejectButton;
    @NonNull
    public final TextView messageText;

    public ConsentViewModel viewModel;

    public AbstractConsentButtonsBinding(c_2 bindingComponent, View root, Button acceptButton, Button rejectButton, TextView textView) {
        super(1, root, bindingComponent);
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.messageText = textView;
    }
}
