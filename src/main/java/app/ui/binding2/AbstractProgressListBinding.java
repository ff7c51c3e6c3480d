/*
 * Base data binding that stores a list screen's five views as public final fields and passes 0 to
 * ViewDataBinding, so it tracks no observable fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a list screen with a progress bar, description text, and close and action buttons; all five
 * views are required and fixed at construction.
 */
public abstract class AbstractProgressListBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameter order (action, close, recycler, progress, text) differs from the field order,
     * so subclasses must pass views in parameter order, not field order.
     */
    public AbstractProgressListBinding(DataBindingComponent bindingComponent, View root, Button actionButton, ImageButton closeButton, RecyclerView recyclerView, LinearProgressIndicator linearProgressIndicator, TextView textView) {
        // No observable slots; ProgressRecyclerBinding tracks its rebinds with its own dirty flags
        // instead.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.progressIndicator = linearProgressIndicator;
        this.tvDescription = textView;
    }
}
