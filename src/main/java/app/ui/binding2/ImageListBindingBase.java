package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the map's filter sheet (fragment_auctions_map_filter): the sheet's handle line
 * and the list of categories to filter on. FilterSheetFragment fills the list and listens on the
 * line; the layout binds no variables.
 */
public abstract class ImageListBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView line;
    public final RecyclerView recyclerView;

    public ImageListBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
            ImageView line, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.line = line;
        this.recyclerView = recyclerView;
    }
}
