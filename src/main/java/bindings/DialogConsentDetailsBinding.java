package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding2.ConsentSwitchesBinding;
import databinding.ConsentDetailsBinding;
import nl.brasario.auctionplatform.R;

/**
 * Binding of dialog_consent_details: include_consent_settings at slot 1 (bound through its own
 * binding) and the two buttons. The layout declares no variables; the switches are bound by the
 * included binding, which this one executes and invalidates along with itself.
 */
public final class DialogConsentDetailsBinding extends ConsentDetailsBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public DialogConsentDetailsBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogConsentDetailsBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0, (ConsentSwitchesBinding) bindings[1], (Button) bindings[2],
                (Button) bindings[3]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.setContainedBinding(this.consentOptions);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.consentOptions.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.consentOptions.hasPendingBindings();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.consentOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        // The included switches bind their own view model on every pass.
        executeBindingsOn(this.consentOptions);
    }

    static {
        sIncludes.setIncludes(0, new String[] {"include_consent_settings"}, new int[] {1},
                new int[] {R.layout.include_consent_settings});
        sViewsWithIds.put(R.id.firstButton, 2);
        sViewsWithIds.put(R.id.secondButton, 3);
    }
}
