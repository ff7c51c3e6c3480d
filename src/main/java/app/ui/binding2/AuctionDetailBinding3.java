package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lotdata.NewLotData;

import com.brasario.components.notification.NotificationComponent;
import com.brasario.components.ui.imageslider.ImageSliderComponent;
import com.brasario.components.ui.newlot.NewLotComponent;
import com.brasario.components.ui.stickybid.StickyBidComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import content.AuctionDetailContentBinding;
import databinding.BindingComponent;
import includes.IncludeSpec;
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel;
import slider.ImageSliderData;

/**
 * Flag bits are 0x1 image slider data, 0x2 toolbar, 0x4 new lot data, 0x8 view model replaced and
 * 0x10 full invalidate.
 */
public final class AuctionDetailBinding3 extends app.ui.binding2.AuctionDetailBinding2 {

    /**
     * Fourteen slots, 0 to 13. The id map below fills slots 4 and 6 to 13.
     */
    public static final IncludeSpec sIncludes = new IncludeSpec(14);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] layouts = {"include_auction_detail_toolbar"};
        // A single included layout, with one entry in each int array and one layout name.
        sIncludes.setIncludes(1,
            new int[] {5},
            new int[] {2131624211},
            layouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428346, 4);
        sViewsWithIds.put(2131427520, 6);
        sViewsWithIds.put(2131427967, 7);
        sViewsWithIds.put(2131427661, 8);
        sViewsWithIds.put(2131428489, 9);
        sViewsWithIds.put(2131428308, 10);
        sViewsWithIds.put(2131428341, 11);
        sViewsWithIds.put(2131428754, 12);
        sViewsWithIds.put(2131427684, 13);
    }
    public long mDirtyFlags;

    public AuctionDetailBinding3(BindingComponent bindingComponent, View root, int fieldCount, AppBarLayout appBar, ImageButton backButton, RecyclerView bottomScreenContainer, CoordinatorLayout bottomToolbar, ShapeableImageView brandImageView, AppCompatImageView brandView, RecyclerView mainScreenContainer, AuctionDetailContentBinding mainScreenScrollView, CoordinatorLayout rootLayout, NewLotComponent topScreenContainer, NewLotComponent topToolbar, NotificationComponent topToolbarContainer, app.ui.binding2.AuctionDetailToolbarBinding toolbar, ImageSliderComponent toolbarBackground, LinearLayoutCompat toolbarContent, View toolbarShadow, StickyBidComponent value, TextView viewProductButton) {
        super(bindingComponent, root, fieldCount, appBar, backButton, bottomScreenContainer, bottomToolbar, brandImageView, brandView, mainScreenContainer, mainScreenScrollView, rootLayout, topScreenContainer, topToolbar, topToolbarContainer, toolbar, toolbarBackground, toolbarContent, toolbarShadow, value, viewProductButton);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleAuctionDetailViewModel viewModel = mViewModel;
        NewLotData newLotViewData = null;
        ImageSliderData imageSliderData = null;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10. The toolbar bit 0x2 is in no mask, so a toolbar change
        // only makes the binding pending.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // A new view model (0x8) re-reads this holder and re-registers slot 0 against it,
                // matching case 0 in onFieldChange.
                androidx.lifecycle.G_2 imageSliderDataData = viewModel != null ? viewModel.imageSliderData : null;
                updateRegistration(0, imageSliderDataData);
                imageSliderData = imageSliderDataData != null ? (ImageSliderData) imageSliderDataData.d() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.G_2 newLotViewDataData = viewModel != null ? viewModel.newLotViewData : null;
                updateRegistration(2, newLotViewDataData);
                // A null holder leaves the new lot data null, and that null is still handed to the
                // component.
                if (newLotViewDataData != null) {
                    newLotViewData = (NewLotData) newLotViewDataData.d();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.topToolbar.setViewData(newLotViewData);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.toolbarBackground.setData(imageSliderData);
        }
        // The included toolbar executes on every pass, whatever bits were set.
        toolbar.executePendingBindings();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Resets to the invalidate bit alone. 0x10 is in every mask, so all values are
                // re-read anyway.
                mDirtyFlags = 0x10L;
        }
        // The included toolbar is invalidated too, so a full rebind covers both.
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.G_2 imageSliderDataData = (androidx.lifecycle.G_2) object;
                return onChangeViewModelImageSliderData(fieldId);
            }
            case 1 : {
                app.ui.binding2.AuctionDetailToolbarBinding toolbarBinding = (app.ui.binding2.AuctionDetailToolbarBinding) object;
                return onChangeToolbar(fieldId);
            }
            case 2 : {
                androidx.lifecycle.G_2 newLotViewDataData = (androidx.lifecycle.G_2) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.y_2 lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void setViewModel(SingleAuctionDetailViewModel ViewModel) {
        // Assigned before the flag is set, so the requested rebind reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    public final boolean onChangeToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelImageSliderData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
