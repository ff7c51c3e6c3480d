/*
 * Binds one variant of the auction detail layout to a SingleAuctionDetailViewModel. Image-slider
 * data goes to imageSlider and new-lot data goes to primaryNewLot. Lifecycle owner, invalidation
 * and pending-binding checks are passed on to the included toolbar binding. Observer callbacks and
 * setViewModel only set bits in mDirtyFlags under the instance lock and request a rebind;
 * executeBindings then takes and clears those bits and re-reads only the LiveData whose masks they
 * hit. Observable slot 0 is the image-slider LiveData, slot 1 the toolbar include and slot 2 the
 * new-lot LiveData.
 */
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

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import auctionviews.AuctionDetailIncludeBinding;
import bindings.AuctionToolbarBinding;
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel;
import slider.ImageSliderData;

public final class AuctionDetailBinding3 extends app.ui.binding2.AuctionDetailBinding2 {

    public static final IncludedLayouts sIncludes = new IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] layouts = {"include_auction_detail_toolbar"};
        // The view in slot 1 holds the include_auction_detail_toolbar include, whose binding goes
        // to slot 5 of the fourteen.
        sIncludes.setIncludes(1,
            layouts,
            new int[] {5},
            new int[] {2131624211});
        // View ids are looked up into slots 4 and 6 through 13; slots 0 to 3 are not in this
        // table.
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
    /**
     * Bits: 0x1 image-slider data changed, 0x2 toolbar include changed, 0x4 new-lot data changed,
     * 0x8 view model replaced, 0x10 full invalidate. In this class it is read and written only
     * under the lock on this.
     */
    public long mDirtyFlags;
    /**
     * This variant's own coordinator (slot 1, under the LinearLayoutCompat root). The base field of
     * the same name is the default layout's root and stays null here.
     */
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The one new-lot row of this variant (slot 3), the same view as the base's primaryNewLot.
     */
    public final NewLotComponent newLotComponent;

    public AuctionDetailBinding3(DataBindingComponent bindingComponent, View root, int fieldCount, AppBarLayout appBar, ImageButton backButton, RecyclerView bottomScreenContainer, CoordinatorLayout bottomToolbar, ShapeableImageView brandImageView, AppCompatImageView brandView, RecyclerView mainScreenContainer, AuctionDetailIncludeBinding mainScreenScrollView, CoordinatorLayout rootLayout, NewLotComponent topScreenContainer, NewLotComponent topToolbar, NotificationComponent topToolbarContainer, AuctionToolbarBinding toolbar, ImageSliderComponent toolbarBackground, LinearLayoutCompat toolbarContent, View toolbarShadow, StickyBidComponent value, TextView viewProductButton) {
        super(bindingComponent, root, fieldCount, appBar, backButton, bottomScreenContainer, bottomToolbar, brandImageView, brandView, mainScreenContainer, mainScreenScrollView, rootLayout, topScreenContainer, topToolbar, topToolbarContainer, toolbar, toolbarBackground, toolbarContent, toolbarShadow, value, viewProductButton);
        this.coordinatorLayout = rootLayout;
        this.newLotComponent = topToolbar;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a change that arrives during the pass
        // sets a fresh bit and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleAuctionDetailViewModel viewModel = this.viewModel;
        NewLotData newLotViewData = null;
        ImageSliderData imageSliderData = null;

        // 0x1d is every bit but 0x2, since a toolbar change needs no LiveData read here. Of the
        // inner masks, 0x19 means invalidate, new model or slider change, and 0x1c means
        // invalidate, new model or new-lot change.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // With no view model the LiveData is null; registering null drops the old observer
                // in slot 0, and the slider is then given null.
                LiveData<?> imageSliderDataData = viewModel != null ? viewModel.getImageSliderDataLiveData() : null;
                updateLiveDataRegistration(0, imageSliderDataData);
                imageSliderData = imageSliderDataData != null ? (ImageSliderData) imageSliderDataData.getValue() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<?> newLotViewDataData = viewModel != null ? viewModel.getNewLotData() : null;
                updateLiveDataRegistration(2, newLotViewDataData);
                if (newLotViewDataData != null) {
                    newLotViewData = (NewLotData) newLotViewDataData.getValue();
                }
            }
        }
        // Example: a new-lot emission sets only 0x4. 0x4 & 0x1c is nonzero but 0x4 & 0x19 is zero,
        // so primaryNewLot is updated and the slider is left alone.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.primaryNewLot.setViewData(newLotViewData);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.imageSlider.setData(imageSliderData);
        }
        // Runs on every pass, so work queued by a toolbar change (bit 0x2, tested by no mask
        // above) is done by the include itself.
        toolbarInclude.executePendingBindings();
    }
    /**
     * Pending if any own bit is set or the include still has unexecuted bindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Assigns 0x10 rather than OR-ing it in: that bit is in both data masks, so any bits it
     * overwrites are covered. The include is invalidated on its own.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }
    /**
     * Only field id 0, a whole-value change, marks a slot dirty; returning false tells the caller
     * no rebind is needed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                LiveData<?> imageSliderDataData = (LiveData<?>) object;
                return onChangeViewModelImageSliderData(fieldId);
            }
            case 1 : {
                AuctionToolbarBinding toolbarBinding = (AuctionToolbarBinding) object;
                return onChangeToolbar(fieldId);
            }
            case 2 : {
                LiveData<?> newLotViewDataData = (LiveData<?>) object;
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
    /**
     * The include gets the same owner, so its LiveData observers follow the same lifecycle as this
     * binding's.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Bit 0x8 is in both data masks, so the next pass re-registers both LiveData from the new
     * model; a null model clears both views.
     */
    @Override
    public final void setViewModel(SingleAuctionDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * The view model is set through setViewModel; no variable is taken by id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Sets 0x2, which no mask in executeBindings tests; returning true still leads to a pass, and
     * that pass runs the include's pending bindings.
     */
    public final boolean onChangeToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x1, which matches only the 0x19 slider branch of the next pass.
     */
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
