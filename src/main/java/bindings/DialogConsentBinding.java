package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui.binding2.AbstractConsentButtonsBinding;
import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.features.consent.presentation.ConsentViewModel;

/**
 * Binding of dialog_consent, the consent prompt shown at start: the message comes from the view
 * model's messageLiveData (slot 1, tagged binding_1); accept and settings are plain buttons that
 * ConsentDialog wires up. Bits: 1 the message changed, 2 a view model was set, 4 full refresh.
 */
public final class DialogConsentBinding extends AbstractConsentButtonsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public DialogConsentBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 4, null, sViewsWithIds));
    }

    private DialogConsentBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, (Button) bindings[2], (Button) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(ConsentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Local field 0 is the view model's messageLiveData.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConsentViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 7L) != 0L) {
            // With no view model, or before the message is built, the text is cleared.
            LiveData<? extends CharSequence> message = viewModel != null ? viewModel.getMessageLiveData() : null;
            this.updateLiveDataRegistration(0, message);
            TextViewBindingAdapter.setText(this.messageText, message != null ? message.getValue() : null);
        }
    }

    static {
        sViewsWithIds.put(R.id.acceptButton, 2);
        sViewsWithIds.put(R.id.btnSettings, 3);
    }
}
