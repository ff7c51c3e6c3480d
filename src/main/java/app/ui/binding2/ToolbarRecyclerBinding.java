/*
 * Data binding for a toolbar list screen whose views are all handed in by the caller and passed
 * unchanged to AbstractToolbarListBinding. It binds no variables, so its flags only record that a
 * rebind is pending, and executeBindings() just clears them. sViewsWithIds pairs layout ids with
 * array indices 2 to 13.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasario.components.ui.toolbar.HammerLogoToolbar;
import com.google.android.material.appbar.AppBarLayout;

import includes.ListStateBinding;
import androidx.databinding.DataBindingComponent;
import nl.brasario.auctionplatform.R;

public final class ToolbarRecyclerBinding extends AbstractToolbarListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Entries start at index 2; indices 0 and 1 are not listed in the map.
        sparseIntArray.put(R.id.placeholderView, 2);
        sViewsWithIds.put(R.id.errorLayout, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.collapsingToolbar, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.locationLabel, 9);
        sViewsWithIds.put(R.id.pills, 10);
        sViewsWithIds.put(R.id.showOnMap, 11);
        sViewsWithIds.put(R.id.secondaryToolbar, 12);
        sViewsWithIds.put(R.id.secondaryLocationLabel, 13);
    }

    /**
     * The flags are not set and invalidateAll() is not called here, so mDirtyFlags starts at 0 and
     * hasPendingBindings() is false until invalidateAll() runs.
     */
    public ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout, TextView textView, CoordinatorLayout coordinatorLayout, ListStateBinding listStateBinding, RecyclerView recyclerView, RecyclerView recyclerView2, Toolbar toolbar, TextView textView2, TextView textView3, SwipeRefreshLayout swipeRefreshLayout, HammerLogoToolbar hammerLogoToolbar) {
        // All eleven view arguments, including the ListStateBinding, pass to the superclass in the
        // order received.
        super(bindingComponent, root, appBarLayout, textView, coordinatorLayout, listStateBinding, recyclerView, recyclerView2, toolbar, textView2, textView3, swipeRefreshLayout, hammerLogoToolbar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so clearing the flags is the whole rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the 1 set by invalidateAll().
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit set; executeBindings() clears whatever is set without checking which bits.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is registered for observation, so every change is refused.
        return false;
    }
}
