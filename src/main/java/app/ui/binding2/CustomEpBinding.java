/*
 * Binds an InputComponent to the container LiveData of a TestScreenCustomEpViewModel through
 * observable slot 0, beside a RecyclerView that gets no data here. The LiveData observer,
 * setViewModel and invalidateAll each set one bit in mDirtyFlags and request a rebind.
 * executeBindings then reads the LiveData and passes its value to inputView.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.input.InputComponent;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import input.InputData;
import nl.brasario.auctionplatform.features.testscreen.customep.presentation.TestScreenCustomEpViewModel;

public final class CustomEpBinding extends app.ui.binding2.InputListBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131428341, 2);
    }

    /**
     * All bits are set until the constructor's invalidateAll assigns 0x4.
     */
    public long mDirtyFlags = -1L;

    public CustomEpBinding(final View root) {
        // Three slots: 0 is the root NestedScrollView, 1 the tagged input view, and 2 the list
        // found by id.
        this(root, mapBindings((DataBindingComponent) null, root, 3, null, sViewsWithIds));
    }
    private CustomEpBinding(final View root, final Object[] bindings) {
        super(null, root, (InputComponent) bindings[1],
(RecyclerView) bindings[2]);
        this.inputView.setTag(null);
        NestedScrollView nestedScrollView1 = (NestedScrollView) bindings[0];
        nestedScrollView1.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared in one locked step, so a change during the pass leaves a bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TestScreenCustomEpViewModel viewModel = mViewModel;
        InputData viewModelDataData = null;
        // Mask 0x7 covers 0x1 (data changed), 0x2 (new view model) and 0x4 (invalidate), so any of
        // them re-reads the data and pushes it to the input view.
        long changedFlags = dirtyFlags & 0x7L;

        if (changedFlags != 0) {
            // Without a view model the LiveData is null, the slot's old observer is dropped, and
            // the input view is given null.
            LiveData<InputData> viewModelData = viewModel != null ? viewModel.getContainerLiveData() : null;
            updateLiveDataRegistration(0, viewModelData);
            if (viewModelData != null) {
                viewModelDataData = viewModelData.getValue();
            }
        }
        if (changedFlags != 0) {
            this.inputView.setData(viewModelDataData);
        }
    }
    /**
     * Bit 0x2 re-reads the container data from the new view model.
     */
    @Override
    public void setViewModel(TestScreenCustomEpViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /**
     * The view model is set through setViewModel; no variable is taken by id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Only slot 0 exists. A whole-value change (field id 0) sets 0x1 and returns true so a rebind
     * follows; any other id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }
}
