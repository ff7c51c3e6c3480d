/*
 * Binds a search field and its clear icon to a SearchViewModel: query is written into the edit
 * text, and clearButtonVisibilityLiveData sets the icon's visibility. Changes arrive as dirty bits
 * from the two LiveData registrations through onFieldChange, from setViewModel and from
 * invalidateAll. executeBindings clears the bits and applies only what they select. Text flows one
 * way only: nothing here writes typed text back into query.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;

import com.brasario.components.ui.search.SearchViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SearchIconBinding extends ViewDataBinding {

    /**
     * While it is null, the icon visibility falls back to 0 and the field's text to null.
     */
    private SearchViewModel mViewModel;
    public final ImageView clearIcon;
    public final AppCompatEditText searchInput;
    // Bits 0-1 follow the observed LiveData fields, 4 the view model, 8 a full rebind.
    public long dirtyFlags;

    public SearchIconBinding(View view) {
        // The views are mapped before the superclass constructor runs.
        this(view, mapBindings((DataBindingComponent) null, view, 3, null, null));
    }

    private SearchIconBinding(View view, Object[] bindings) {
        // Two observable local fields: 0 for the clear-button visibility and 1 for query.
        super((DataBindingComponent) null, view, 2);
        ImageView imageView = (ImageView) bindings[2];
        this.clearIcon = imageView;
        AppCompatEditText editText = (AppCompatEditText) bindings[1];
        this.searchInput = editText;
        this.dirtyFlags = -1L;
        imageView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        editText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchViewModel viewModel2 = this.mViewModel;
        // 0 is View.VISIBLE, so a missing view model, an unset LiveData or a null value all leave
        // the clear icon shown.
        int iconVisible = 0;
        String query = null;
        if ((dirtyFlags & 15) != 0) {
            // 13 = visibility bit 1 + view model 4 + full 8; 14 = query bit 2 + 4 + 8.
            if ((dirtyFlags & 13) != 0) {
                LiveData<Integer> viewModelIconVisible;
                if (viewModel2 != null) {
                    viewModelIconVisible = viewModel2.clearButtonVisibilityLiveData;
                } else {
                    viewModelIconVisible = null;
                }
                // Index 0 pairs with onChangeViewModelIconVisible and bit 1; a null LiveData ends
                // the old observation.
                updateLiveDataRegistration(0, viewModelIconVisible);
                Integer iconVisibleValue;
                if (viewModelIconVisible != null) {
                    iconVisibleValue = viewModelIconVisible.getValue();
                } else {
                    iconVisibleValue = null;
                }
                // Checked before unboxing so a null value cannot throw.
                if (iconVisibleValue != null) {
                    iconVisible = iconVisibleValue;
                }
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<String> viewModelQuery;
                if (viewModel2 != null) {
                    viewModelQuery = viewModel2.query;
                } else {
                    viewModelQuery = null;
                }
                updateLiveDataRegistration(1, viewModelQuery);
                if (viewModelQuery != null) {
                    query = viewModelQuery.getValue();
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {
            // The Integer is applied as a raw visibility value, so it must be one that View
            // accepts, such as VISIBLE, INVISIBLE or GONE.
            this.clearIcon.setVisibility(iconVisible);
        }
        if ((dirtyFlags & 14) != 0) {
            // The adapter leaves the field untouched when its text already equals query.
            TextViewBindingAdapter.setText(this.searchInput, query);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 4 makes both LiveData be read and registered again from the new view model.
     */
    public final void setViewModel(SearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        requestRebind();
    }

    /**
     * The variables are set through their setters; no variable is taken by id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId n sets bit 1 << n; returning true tells the library to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIconVisible(fieldId);
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Handles local field 0, clearButtonVisibilityLiveData. It sets bit 1 so the next pass resets
     * the icon's visibility.
     */
    public final boolean onChangeViewModelIconVisible(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
