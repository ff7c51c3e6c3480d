package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasario.components.ui.toolbar.HammerLogoToolbar;
import com.brasario.models.auction.category.Category;
import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import includes.ListStateBinding;
import nl.brasario.auctionplatform.R;

/**
 * Binds the category screen. titleView, headerView and emptyTextView each follow one observed value, and each
 * value has its own dirty bit.
 */
public final class CategoryBinding extends CategoryScreenBinding {

    /**
     * Maps layout view ids to their slots in the bound-views array. None of these views is written
     * by executeBindings().
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2 and 4 mark local fields 0, 1 and 2 as changed, bit 8 the view model. invalidateAll() sets bit 16 to force a full
     * pass.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholderView, 5);
        sViewsWithIds.put(R.id.stateView, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.collapsingToolbar, 9);
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.logoToolbar, 11);
        sViewsWithIds.put(R.id.pillsLayout, 12);
        sViewsWithIds.put(R.id.secondaryRecyclerView, 13);
        sViewsWithIds.put(R.id.subtitleView, 14);
        sViewsWithIds.put(R.id.messageView, 15);
        sViewsWithIds.put(R.id.secondaryToolbar, 16);
    }

    public CategoryBinding(final DataBindingComponent component, final View root, final AppBarLayout appBar,
                           final ConstraintLayout contentLayout, final TextView titleView, final TextView subtitleView,
                           final CoordinatorLayout coordinatorLayout, final ListStateBinding stateView,
                           final RecyclerView list, final TextView headerView, final RecyclerView secondaryRecyclerView,
                           final Toolbar secondaryToolbar, final TextView emptyTextView, final TextView messageView,
                           final SwipeRefreshLayout refreshLayout, final HammerLogoToolbar logoToolbar) {
        super(component, root, appBar, contentLayout, titleView, subtitleView, coordinatorLayout, stateView, list,
                headerView, secondaryRecyclerView, secondaryToolbar, emptyTextView, messageView, refreshLayout, logoToolbar);
    }

    @Override
    public final void executeBindings() {
        // Bits are copied and cleared under the lock. A change flagged while the views are
        // updating is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String vavTextString = null;
        String nameString = null;
        String countLabelNameString = null;
        nl.brasario.auctionplatform.features.category.presentation.CategoryViewModel viewModel = this.mViewModel;
        // 31 covers bits 1 through 16. When none of them is set, no value is read.
        if ((dirtyFlags & 31) != 0) {

            // 25 is 16|8|1, so this block runs on local field 0 or a full pass. After invalidateAll(), 16 & 25
            // = 16, and all three read blocks run.
            if ((dirtyFlags & 25) != 0) {

                LiveData countLabel = null;
                if (viewModel != null) {
                    countLabel = viewModel.countLabel();
                }
                // Slot 0 must match case 0 in onFieldChange, which sets bit 1.
                updateLiveDataRegistration(0, countLabel);

                if (countLabel != null) {
                    countLabelNameString = (String) countLabel.getValue();
                }
            }
            if ((dirtyFlags & 26) != 0) {

                LiveData category = null;
                Category categoryNameCategory = null;
                if (viewModel != null) {
                    category = viewModel.getCategoryLiveData();
                }
                // Slot 1 must match case 1 in onFieldChange, which sets bit 2.
                updateLiveDataRegistration(1, category);

                if (category != null) {
                    categoryNameCategory = (Category) category.getValue();
                }

                // A null Category still sets emptyTextView, to null, rather than skipping the update.
                if (categoryNameCategory != null) {
                    vavTextString = categoryNameCategory.getTitle();
                }
            }
            if ((dirtyFlags & 28) != 0) {

                LiveData titleLiveData = null;
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitleLiveData();
                }
                // Slot 2 must match case 2 in onFieldChange, which sets bit 4.
                updateLiveDataRegistration(2, titleLiveData);

                if (titleLiveData != null) {
                    nameString = (String) titleLiveData.getValue();
                }
            }
        }
        // Views are written only after every value is read. Each write uses the same mask as its
        // read.
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.titleView, nameString);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.headerView, countLabelNameString);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.emptyTextView, vavTextString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are replaced by 16, which alone
            // selects every block in executeBindings().
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Bit 8 marks the view model as changed; it selects every read block in executeBindings().
     */
    @Override
    public void setViewModel(nl.brasario.auctionplatform.features.category.presentation.CategoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelName(fieldId);
            }
            case 1: {
                return onChangeViewModelCategory(fieldId);
            }
            case 2: {
                // Only field id 0 counts as a change. Other ids return false and leave the bits
                // alone.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCategory(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
