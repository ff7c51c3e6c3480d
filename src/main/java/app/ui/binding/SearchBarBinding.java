package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.BindingAdapters;
import app.lifecycle.SharedHelper;
import databinding.BaseBinding;
import holder.ErrorHolder;
import ui.util.ViewUtils;
import uitext.UiText;

/**
 * Binds an ErrorHolder's text and error LiveData to the search field and the hint text.
 */
public final class SearchBarBinding extends BaseBinding {

    public ErrorHolder viewModel;
    public final LinearLayoutCompat rootLayout;
    public final EditText searchEditText;
    public final FrameLayout clearFrame;
    public final TextView hintText;
    public final TextView resultText;
    public final SharedHelper textWatcher;
    // Bits 0-1 follow the observed LiveData fields, 4 the view model, 8 a full rebind.
    public long dirtyFlags;

    public SearchBarBinding(View[] views) {
        // The views are mapped before the superclass constructor runs.
        this(views, mapBindings(views, 5, null));
    }

    private SearchBarBinding(View[] views, Object[] bindings) {
        // views[0] is the root view. The 2 matches registration ids 0 and 1.
        super(2, views[0], null);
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
        this.textWatcher = new SharedHelper(19, this);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.searchEditText.setTag(null);
        this.clearFrame.setTag(null);
        this.hintText.setTag(null);
        this.resultText.setTag(null);
        setRootTags(views);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ErrorHolder viewModel3 = this.viewModel;
        // Left null when bit 14 is clear. The setText below is then skipped under the same mask.
        String viewModelTextValue = null;
        UiText viewModelErrorValue;
        // 15 covers all four bits. 13 is error, view model or rebind (1 + 4 + 8), and 14 is text,
        // view model or rebind (2 + 4 + 8).
        if ((dirtyFlags2 & 15) != 0) {
            if ((dirtyFlags2 & 13) != 0) {
                LiveData<UiText> viewModelError;
                if (viewModel3 != null) {
                    viewModelError = (MutableLiveData) viewModel3.error;
                } else {
                    viewModelError = null;
                }
                updateRegistration(0, viewModelError);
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
                    viewModelText = (MutableLiveData) viewModel3.text;
                } else {
                    viewModelText = null;
                }
                updateRegistration(1, viewModelText);
                if (viewModelText != null) {
                    viewModelTextValue = viewModelText.getValue();
                }
            }
        } else {
            viewModelErrorValue = null;
        }
        if ((dirtyFlags2 & 14) != 0) {
            BindingAdapters.setText(this.searchEditText, viewModelTextValue);
        }
        // The watcher is attached only on a full rebind, and after the text on that pass.
        if ((dirtyFlags2 & 8) != 0) {
            BindingAdapters.setTextWatcher(this.searchEditText, this.textWatcher);
        }
        // The error value sets both the visibility and the text of hintText.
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
    public final void requestRebind() {
        synchronized (this) {
            // Assignment drops pending bits. 8 alone is in masks 13, 14 and 15, so all views are
            // bound.
            dirtyFlags = 8;
        }
        notifyChange();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHint(fieldId);
            case 1:
                // Id 1 is the text LiveData. Only fieldId 0 sets its bit 2.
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

    public final boolean onChangeViewModelHint(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 4 makes both LiveData be read and registered again from the new view model. A null view
     * model leaves both values null.
     */
    public final void setViewModel(ErrorHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        notifyChange();
    }
}
