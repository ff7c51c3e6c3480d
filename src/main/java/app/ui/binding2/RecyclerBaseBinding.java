/*
 * Abstract data binding base exposing two buttons and a RecyclerView. It observes no fields, and
 * its bind method builds the concrete RecyclerItemBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public final Button firstButton;

    public final Button secondButton;

    public final RecyclerView recyclerView;
    public static final int defaultFlags = 0;

    public RecyclerBaseBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
    }

    /** Binds recycler_base_view.xml. */
    public static RecyclerBaseBinding bind(View view) {
        // Returns a RecyclerItemBinding built from view, typed as this base class.
        return new RecyclerItemBinding(view);
    }
}
