package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import magiclink.LoginMagicLinkViewModel;
import nl.brasario.auctionplatform.R;
import ui.util.ViewBindingExtensionsKt;
import uitext.FormattedResource;

/**
 * Binding of fragment_login_magic_link, shown while a magic login link is requested: the message
 * follows the view model's message (a failure, or no email app); LoginMagicLinkFragment sets up
 * the toolbar and the open-email button. Dirty bits: 1 message, 2 view model, 4 full rebind.
 */
public final class FragmentLoginMagicLinkBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView messageText;
    public final Toolbar toolbar;
    public final Button button;
    public LoginMagicLinkViewModel mViewModel;
    public long mDirtyFlags;

    public FragmentLoginMagicLinkBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 4, null, sViewsWithIds));
    }

    private FragmentLoginMagicLinkBinding(View root, Object[] bindings) {
        // One observed value: the view model's message.
        super((DataBindingComponent) null, root, 1);
        this.messageText = (TextView) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.button = (Button) bindings[3];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public LoginMagicLinkViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(LoginMagicLinkViewModel viewModel) {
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
     * The view model is set through setViewModel; no variable is taken by id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 7L) != 0L) {
            LoginMagicLinkViewModel viewModel = this.mViewModel;
            MutableLiveData<FormattedResource> message = viewModel != null ? viewModel.getMagicLinkEmailOpenerAvailable() : null;
            updateLiveDataRegistration(0, message);
            // Without a message, or without a view model, the text is empty.
            ViewBindingExtensionsKt.setUiText(this.messageText, message != null ? message.getValue() : null);
        }
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.button, 3);
    }
}
