/*
 * Binds a search field and an error line to an ErrorHolder. Its text LiveData is shown in the edit
 * text and, through the text watcher, receives what the user types. Its error LiveData fills
 * hintText and is passed to setVisibleUnlessEmpty for it. The layout has several root views, so
 * the binding is built from an array of them with the first as its root. LiveData changes arrive
 * through onFieldChange as bits 1 and 2, setViewModel sets 4 and invalidateAll sets 8;
 * executeBindings reads and clears these bits and updates the views they reach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import errors.ErrorHolder;
import ui.util.ViewUtils;
import uitext.UiText;

public final class SearchBarBinding extends ViewDataBinding {

    /**
     * While it is null, the watcher drops typed text and both bound values are null.
     */
    private ErrorHolder mViewModel;
    public final LinearLayoutCompat rootLayout;
    public final EditText searchEditText;
    public final FrameLayout clearFrame;
    public final TextView hintText;
    public final TextView resultText;
    public final InverseBindingListener textWatcher;
    // Bits 0-1 follow the observed LiveData fields, 4 the view model, 8 a full rebind.
    public long dirtyFlags;

    /**
     * views holds the layout's top-level views; mapBindings searches all of them for the five
     * bound views.
     */
    public SearchBarBinding(View[] views) {
        // The views are mapped before the superclass constructor runs.
        this(views, mapBindings((DataBindingComponent) null, views, 5, null, null));
    }

    private SearchBarBinding(View[] views, Object[] bindings) {
        // views[0] serves as the root. Two observable local fields are reserved: error at 0 and
        // text at 1.
        super((DataBindingComponent) null, views[0], 2);
        // Binding indices: 0 is the edit text, 1 resultText, 2 the clear frame, 3 hintText and 4
        // the LinearLayoutCompat.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[4];
        this.rootLayout = linearLayoutCompat;
        EditText editText = (EditText) bindings[0];
        this.searchEditText = editText;
        FrameLayout frameLayout = (FrameLayout) bindings[2];
        this.clearFrame = frameLayout;
        TextView textView = (TextView) bindings[3];
        this.hintText = textView;
        TextView textView2 = (TextView) bindings[1];
        this.resultText = textView2;
        // Two-way binding: each edit is written back to the view model's text.
        this.textWatcher = () -> {
            String typed = TextViewBindingAdapter.getTextString(this.searchEditText);
            ErrorHolder current = this.mViewModel;
            // Before a view model is set, the typed text is dropped.
            if (current != null) {
                current.text.setValue(typed);
            }
        };
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.searchEditText.setTag(null);
        this.clearFrame.setTag(null);
        this.hintText.setTag(null);
        this.resultText.setTag(null);
        // Tags every root view with this binding so it can be found from any of them.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ErrorHolder viewModel3 = this.mViewModel;
        String viewModelTextValue = null;
        UiText viewModelErrorValue;
        if ((dirtyFlags2 & 15) != 0) {
            // 13 = error bit 1 + view model 4 + full 8; 14 = text bit 2 + 4 + 8; 15 is any of
            // these bits.
            if ((dirtyFlags2 & 13) != 0) {
                LiveData<UiText> viewModelError;
                if (viewModel3 != null) {
                    viewModelError = viewModel3.error;
                } else {
                    viewModelError = null;
                }
                // Index 0 pairs with case 0 of onFieldChange, which sets bit 1. A null argument
                // ends the previous observation.
                updateLiveDataRegistration(0, viewModelError);
                if (viewModelError != null) {
                    viewModelErrorValue = viewModelError.getValue();
                } else {
                    viewModelErrorValue = null;
                }
            } else {
                viewModelErrorValue = null;
            }
            if ((dirtyFlags2 & 14) != 0) {
                LiveData<String> viewModelText;
                if (viewModel3 != null) {
                    viewModelText = viewModel3.text;
                } else {
                    viewModelText = null;
                }
                updateLiveDataRegistration(1, viewModelText);
                if (viewModelText != null) {
                    viewModelTextValue = viewModelText.getValue();
                }
            }
        } else {
            viewModelErrorValue = null;
        }
        if ((dirtyFlags2 & 14) != 0) {
            // The adapter skips text equal to what is shown, so the watcher's write into text does
            // not loop back into the field.
            TextViewBindingAdapter.setText(this.searchEditText, viewModelTextValue);
        }
        if ((dirtyFlags2 & 8) != 0) {
            // The watcher is installed only on a full rebind. It reads mViewModel at each edit, so
            // a later setViewModel needs no reinstall.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, this.textWatcher);
        }
        if ((13 & dirtyFlags2) != 0) {
            ViewUtils.setVisibleUnlessEmpty(this.hintText, viewModelErrorValue);
            ViewUtils.bindText(this.hintText, viewModelErrorValue);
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

    /**
     * The variables are set through their setters; no variable is taken by id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId n sets bit 1 << n: 0 for error and 1 for text. Returning true makes the
        // library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHint(fieldId);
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
     * Handles local field 0, the error LiveData. It sets bit 1, so the next pass refreshes
     * hintText.
     */
    public final boolean onChangeViewModelHint(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public ErrorHolder getViewModel() {
        return mViewModel;
    }

    /**
     * In the bid panel (component_place_bid), the frame that holds the clear-maximum button.
     */
    public FrameLayout getLayoutPlaceBid() {
        return clearFrame;
    }

    /**
     * In the bid panel (component_place_bid), the row of bid-amount buttons.
     */
    public LinearLayoutCompat getBidContainer() {
        return rootLayout;
    }

    public final void setViewModel(ErrorHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }
}
