package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import actions.Action;
import redirect.RedirectViewModel;

/**
 * Base binding of dialog_redirect: a close button, the countdown bar and the action button. The
 * dialog sets its view model; the action runs when the action button is clicked.
 */
public abstract class ProgressState extends ViewDataBinding {
    public final ImageButton closeButton;
    public final LinearProgressIndicator progressView;
    public final Button actionButton;
    public Action mAction;
    public RedirectViewModel mViewModel;

    public ProgressState(DataBindingComponent bindingComponent, View root, ImageButton closeButton,
            LinearProgressIndicator progressView, Button actionButton) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.progressView = progressView;
        this.actionButton = actionButton;
    }

    public Action getAction() {
        return mAction;
    }

    public abstract void setAction(Action action);

    public RedirectViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(RedirectViewModel viewModel);
}
