package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.features.consent.presentation.ConsentViewModel;

/**
 * Base for a consent prompt with accept and settings buttons and a message; the constructor leaves
 * viewModel null.
 */
public abstract class AbstractConsentButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button btnSettings;
    @NonNull
    public final TextView messageText;

    protected ConsentViewModel mViewModel;

    public AbstractConsentButtonsBinding(DataBindingComponent bindingComponent, View root, Button acceptButton, Button btnSettings, TextView textView) {
        super(bindingComponent, root, 1);
        this.acceptButton = acceptButton;
        this.btnSettings = btnSettings;
        this.messageText = textView;
    }

    public ConsentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Shows the view model's consent message on the next rebind.
     */
    public abstract void setViewModel(ConsentViewModel viewModel);
}
