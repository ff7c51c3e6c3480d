package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.SearchBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.brasario.auctionplatform.R;

/**
 * Binding of dialog_location, the city search of LocationDialog: a card over a transparent
 * backdrop with the search input, the link that asks for the location permission, the progress
 * shown while a chosen city resolves, and the list of suggestions. The dialog drives every view;
 * the layout binds no variables.
 */
public final class DialogLocationBinding extends SearchBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public DialogLocationBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 6, null, sViewsWithIds));
    }

    private DialogLocationBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, (RecyclerView) bindings[5], (CircularProgressIndicator) bindings[4],
                (AppCompatEditText) bindings[2], (View) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so no id is taken.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so executing only clears the pending flag.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.emptyView, 1);
        sViewsWithIds.put(R.id.searchEditText, 2);
        sViewsWithIds.put(R.id.emptyText, 3);
        sViewsWithIds.put(R.id.loadingLocation, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
}
