package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import P1.c_2;
import P1.i_2;

/**
 * Base for a list screen with a progress bar, empty text, and close and action buttons; all five
 * views are required and fixed at construction.
 */
public abstract class AbstractProgressListBinding extends i_2 {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameter order differs from the field order: the recycler view comes before the
     * progress indicator.
     */
    public AbstractProgressListBinding(c_2 bindingComponent, View root, Button actionButton, ImageButton closeButton, RecyclerView recyclerView, LinearProgressIndicator linearProgressIndicator, TextView textView) {
        super(0, root, bindingComponent);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.progressIndicator = linearProgressIndicator;
        this.emptyText = textView;
    }
}
