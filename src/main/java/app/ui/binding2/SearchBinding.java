/*
 * Holds a search screen's list, location loading indicator, search field and empty-state views,
 * storing each constructor argument in its field; nothing here binds data into them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class SearchBinding extends androidx.databinding.ViewDataBinding {
    public final CircularProgressIndicator loadingLocation;
    public final TextView emptyText;
    public final View emptyView;
    public final RecyclerView list;
    public final AppCompatEditText searchEditText;

    public SearchBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, RecyclerView list2, CircularProgressIndicator loadingLocation2, AppCompatEditText searchEditText2, View emptyView2, TextView emptyText2) {
        // The 0 registers no observable fields, so no LiveData change triggers a rebind of this
        // layout.
        super(_bindingComponent, _root, 0);
        this.list = list2;
        this.loadingLocation = loadingLocation2;
        this.searchEditText = searchEditText2;
        this.emptyView = emptyView2;
        this.emptyText = emptyText2;
    }
}
