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
import binding.BindingAdapters;
import infobanner.InfoBannerBinding;

/**
 * Binds the category screen. Title, subtitle and vavText each follow one observed value, and each
 * value has its own dirty bit.
 */
public final class CategoryBinding extends CategoryScreenBinding {

    /**
     * Maps layout view ids to their slots in the bound-views array. None of these views is written
     * by executeBindings().
     */
    public static final SparseIntArray indexByViewId;
    /**
     * Bits 1, 2 and 4 mark local fields 0, 1 and 2 as changed. invalidateAll() sets bit 16 to force a full
     * pass.
     */
    public long dirtyFlags;

    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.toolbar, 5);
        indexByViewId.put(R.id.appBar, 6);
        indexByViewId.put(R.id.recycler_view, 7);
        indexByViewId.put(R.id.banner, 8);
        indexByViewId.put(R.id.barrier_banner, 9);
        indexByViewId.put(R.id.logo_image, 10);
        indexByViewId.put(R.id.logo_toolbar, 11);
        indexByViewId.put(R.id.barrier, 12);
        indexByViewId.put(R.id.separator, 13);
        indexByViewId.put(R.id.container, 14);
        indexByViewId.put(R.id.refreshLayout, 15);
        indexByViewId.put(R.id.empty_view, 16);
    }

    public CategoryBinding(final DataBindingComponent component, final View root, final AppBarLayout barrierBanner,
                           final ConstraintLayout banner, final TextView subtitle, final TextView toolbar,
                           final CoordinatorLayout collapsingToolbar, final InfoBannerBinding count,
                           final RecyclerView text, final TextView logoImage, final RecyclerView appBar,
                           final Toolbar appBarLayout, final TextView vavText, final TextView separator,
                           final SwipeRefreshLayout container, final HammerLogoToolbar refreshLayout) {
        super(component, root, barrierBanner, banner, subtitle, toolbar, collapsingToolbar, count, text,
                logoImage, appBar, appBarLayout, vavText, separator, container, refreshLayout);
    }

    @Override
    public final void executeBindings() {
        // Bits are copied and cleared under the lock. A change flagged while the views are
        // updating is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String vavTextString = null;
        String nameString = null;
        String countLabelNameString = null;
        nl.brasario.auctionplatform.features.category.presentation.CategoryViewModel viewModel = this.viewModel;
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
                    category = viewModel.category;
                }
                // Slot 1 must match case 1 in onFieldChange, which sets bit 2.
                updateLiveDataRegistration(1, category);

                if (category != null) {
                    categoryNameCategory = (Category) category.getValue();
                }

                // A null Category still sets vavText, to null, rather than skipping the update.
                if (categoryNameCategory != null) {
                    vavTextString = categoryNameCategory.name;
                }
            }
            if ((dirtyFlags & 28) != 0) {

                LiveData reloadLiveData = null;
                if (viewModel != null) {
                    reloadLiveData = viewModel.reloadLiveData;
                }
                // Slot 2 must match case 2 in onFieldChange, which sets bit 4.
                updateLiveDataRegistration(2, reloadLiveData);

                if (reloadLiveData != null) {
                    nameString = (String) reloadLiveData.getValue();
                }
            }
        }
        // Views are written only after every value is read. Each write uses the same mask as its
        // read.
        if ((dirtyFlags & 28) != 0) {
            BindingAdapters.setText(this.title, nameString);
        }
        if ((dirtyFlags & 25) != 0) {
            BindingAdapters.setText(this.subtitle, countLabelNameString);
        }
        if ((dirtyFlags & 26) != 0) {
            BindingAdapters.setText(this.vavText, vavTextString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
            dirtyFlags = 16L;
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
                        dirtyFlags |= 0x4L;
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
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCategory(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
