package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the search views and has no view model field. The constructor order (recycler, indicator,
 * input, empty view, empty text) differs from the field order.
 */
public abstract class SearchBinding extends androidx.databinding.ViewDataBinding {
    public final CircularProgressIndicator loadingIndicator;
    public final TextView emptyText;
    public final View emptyView;
    public final RecyclerView recyclerView;
    public final AppCompatEditText searchInput;

    public SearchBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView2, CircularProgressIndicator loadingIndicator2, AppCompatEditText searchInput2, View emptyView2, TextView emptyText2) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView2;
        this.loadingIndicator = loadingIndicator2;
        this.searchInput = searchInput2;
        this.emptyView = emptyView2;
        this.emptyText = emptyText2;
    }
}
