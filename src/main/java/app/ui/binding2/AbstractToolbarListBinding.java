package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasario.components.ui.toolbar.HammerLogoToolbar;
import com.google.android.material.appbar.AppBarLayout;

import includes.ListStateBinding;

/**
 * Base binding of the in-your-area screen (fragment_in_your_area): a collapsing header with the
 * location label and category pills above the auction list, a secondary toolbar that slides in
 * once the header is collapsed, and the error state with its retry button. InYourAreaFragment
 * drives every view; the layout binds no variables.
 */
public abstract class AbstractToolbarListBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final TextView locationLabel;
    public final CoordinatorLayout coordinatorLayout;
    public final ListStateBinding errorLayout;
    public final RecyclerView list;
    public final RecyclerView pills;
    public final Toolbar secondaryToolbar;
    public final TextView secondaryLocationLabel;
    public final TextView showOnMap;
    public final SwipeRefreshLayout swipeRefresh;
    public final HammerLogoToolbar toolbar;

    public AbstractToolbarListBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar,
            TextView locationLabel, CoordinatorLayout coordinatorLayout, ListStateBinding errorLayout,
            RecyclerView list, RecyclerView pills, Toolbar secondaryToolbar, TextView secondaryLocationLabel,
            TextView showOnMap, SwipeRefreshLayout swipeRefresh, HammerLogoToolbar toolbar) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.locationLabel = locationLabel;
        this.coordinatorLayout = coordinatorLayout;
        this.errorLayout = errorLayout;
        this.list = list;
        this.pills = pills;
        this.secondaryToolbar = secondaryToolbar;
        this.secondaryLocationLabel = secondaryLocationLabel;
        this.showOnMap = showOnMap;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
}
