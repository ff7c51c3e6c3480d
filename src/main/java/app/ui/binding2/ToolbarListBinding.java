/*
 * Declares the data-binding base for a list screen with a logo toolbar. It stores a title, a
 * subtitle, the toolbar and the recycler view. Subclasses such as CoordinatorListBinding provide
 * the binding pass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.toolbar.HammerLogoToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarListBinding extends ViewDataBinding {
    
    
    public ToolbarListBinding(final DataBindingComponent component,final View root,final TextView titleView,final RecyclerView recyclerView,final TextView subtitleView,final HammerLogoToolbar toolbar) {
        // A local field count of 0 means no value can be observed, so subclasses have no field ids
        // to handle.
        super(component, root, 0);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }
    
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final HammerLogoToolbar toolbar;
    
}
