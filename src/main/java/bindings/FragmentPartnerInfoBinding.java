/*
 * Binds the partner-info dialog's own toolbar and delegates everything else to the included
 * include_partner_info binding. The parent's own dirty flags only track a full rebind.
 * Invalidation, pending checks, lifecycle owner and execution are each forwarded to the child, so
 * the two bindings act as one.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nl.brasario.auctionplatform.R;

/**
 * Binding of fragment_partner_info, the partner information dialog: a toolbar whose navigation
 * icon closes it, above the included include_partner_info body (partnerInfoContent), which
 * PartnerInfoFragment fills.
 */
public final class FragmentPartnerInfoBinding extends ViewDataBinding {
    /** The body is included into the root (slot 0) and bound into slot 2. */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Toolbar toolbar;
    public final PartnerInfoIncludeBinding partnerInfoContent;
    public long mDirtyFlags;

    public FragmentPartnerInfoBinding(View root) {
        // Three slots: the root, the toolbar, and the binding created for the included body.
        this(root, mapBindings((DataBindingComponent) null, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentPartnerInfoBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.partnerInfoContent = (PartnerInfoIncludeBinding) bindings[2];
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers the child with this parent, so the child's rebind requests run through this
        // binding's pass.
        setContainedBinding(this.partnerInfoContent);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // A full rebind of the parent also forces the included body to rebind everything.
        this.partnerInfoContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included body counts as pending for this binding too.
        return this.partnerInfoContent.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so any LiveData it observes follows this
        // fragment's lifecycle.
        this.partnerInfoContent.setLifecycleOwner(lifecycleOwner);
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
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings inside this pass; the parent itself binds nothing.
        executeBindingsOn(this.partnerInfoContent);
    }

    static {
        // The include sits under the root (index 0) and its binding goes into slot 2.
        sIncludes.setIncludes(0, new String[] {"include_partner_info"}, new int[] {2},
                new int[] {R.layout.include_partner_info});
        sViewsWithIds.put(R.id.toolbar, 1);
    }
}
