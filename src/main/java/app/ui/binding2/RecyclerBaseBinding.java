package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import P1.c_2;
import P1.i_2;

/**
 * Base holding two buttons and a RecyclerView. It has no view model field, so a subclass supplies
 * all binding.
 */
public abstract class RecyclerBaseBinding extends i_2 {

    public final Button firstButton;

    public final Button secondButton;

    public final RecyclerView recyclerView;
    public static final int defaultFlags = 0;

    public RecyclerBaseBinding(c_2 bindingComponent, View root, Button firstButton, Button secondButton, RecyclerView recyclerView) {
        super(0, root, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
    }
}
