/*
 * Binds the auction detail layout to a SingleAuctionDetailViewModel through dirty bits.
 * setViewModel, invalidateAll and the LiveData callbacks routed through onFieldChange each set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the flags under
 * the lock, reads only the LiveData values whose bits are set, and re-registers those LiveData in
 * slots 0, 1, 3 and 4. It then writes the title, the image slider, both new-lot components and the
 * sticky bid bar. Invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to the included toolbar binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.notification.NotificationComponent;
import com.brasario.components.ui.imageslider.ImageSliderComponent;
import com.brasario.components.ui.newlot.NewLotComponent;
import com.brasario.components.ui.stickybid.StickyBidComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import auctionviews.AuctionDetailIncludeBinding;
import bindings.AuctionToolbarBinding;
import nl.brasario.auctionplatform.R;
import ui.util.ViewUtils;
import uitext.FormattedResource;
import app.lotdata.NewLotData;
import slider.ImageSliderData;
import stickybid.StickyBidState;

public final class AuctionDetailContentBinding extends AuctionDetailBinding2 {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x10 mark local fields 0 to 4 as changed. setViewModel sets 0x20, and invalidateAll() sets
     * 0x40.
     */
    public long mDirtyFlags;
    /**
     * The sticky bid bar, the last bound view (slot 5); DataBinderMapperImpl clears its tag under this name.
     */
    public final StickyBidComponent boundContainer;

    static {
        // The table is sized for 16 bound-view slots. The view in slot 0 includes the toolbar
        // layout, whose child binding lands in slot 7.
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"include_auction_detail_toolbar"}, new int[]{7}, new int[]{R.layout.include_auction_detail_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These ids map views to slots 6 and 8 to 15 so they can be found, but executeBindings
        // writes none of them.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.first_recyclerView, 9);
        sViewsWithIds.put(R.id.main_content, 10);
        sViewsWithIds.put(R.id.image_slider, 11);
        sViewsWithIds.put(R.id.lot_detail, 12);
        sViewsWithIds.put(R.id.second_coordinatorLayout, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.auction_title, 15);
    }

    public AuctionDetailContentBinding(final DataBindingComponent component, final View root, final int localFieldCount, final AppBarLayout appBar, final ImageButton backButton, final RecyclerView recyclerView, final CoordinatorLayout coordinatorLayout, final ShapeableImageView avatarImage, final AppCompatImageView logoImage, final RecyclerView secondRecyclerView, final AuctionDetailIncludeBinding auctionInfo, final CoordinatorLayout secondCoordinatorLayout, final NewLotComponent secondaryNewLot, final NewLotComponent primaryNewLot, final NotificationComponent notificationView, final AuctionToolbarBinding toolbarInclude, final ImageSliderComponent imageSlider, final LinearLayoutCompat infoContainer, final View dividerView, final StickyBidComponent stickyBid, final TextView titleText) {
        super(component, root, localFieldCount, appBar, backButton, recyclerView, coordinatorLayout, avatarImage, logoImage, secondRecyclerView, auctionInfo, secondCoordinatorLayout, secondaryNewLot, primaryNewLot, notificationView, toolbarInclude, imageSlider, infoContainer, dividerView, stickyBid, titleText);
        // boundContainer and stickyBid refer to the same view object.
        this.boundContainer = stickyBid;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change reported during this pass
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel viewModel = this.viewModel;
        FormattedResource auctionTitleAuctionTitle = null;
        ImageSliderData imageSliderDataImageSliderData = null;
        StickyBidState stickyBidStickyBidState = null;
        NewLotData newLotStateNewLotData = null;
        // 0x7B covers every bit except 0x4. A change flagged only on slot 2 (dirty 0x4) gives 0
        // here and reads nothing.
        if ((dirtyFlags & 0x7BL) != 0) {

            // 0x61 is 0x40|0x20|0x1: a full pass, a new view model or a title change. After
            // invalidateAll() the flags are 0x40 and all four read blocks run. After only a title
            // change they are 0x1, and 0x1 & 0x62 is 0, so only this block runs.
            if ((dirtyFlags & 0x61L) != 0) {

                LiveData auctionTitle = null;
                // With no view model the LiveData stays null. Registering null drops any earlier
                // observer in this slot, and the title binds as null.
                if (viewModel != null) {
                    auctionTitle = viewModel.getAuctionTitle();
                }
                // Slot 0 must match case 0 in onFieldChange, which sets bit 0x1.
                updateLiveDataRegistration(0, auctionTitle);

                if (auctionTitle != null) {
                    // getValue() is null until the LiveData holds a value, so views can receive
                    // null on an early pass.
                    auctionTitleAuctionTitle = (FormattedResource) auctionTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                LiveData imageSliderDataLiveData = null;
                if (viewModel != null) {
                    imageSliderDataLiveData = viewModel.getImageSliderDataLiveData();
                }
                // Slot 1 must match case 1 in onFieldChange, which sets bit 0x2.
                updateLiveDataRegistration(1, imageSliderDataLiveData);

                if (imageSliderDataLiveData != null) {
                    imageSliderDataImageSliderData = (ImageSliderData) imageSliderDataLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                LiveData newLotState = null;
                if (viewModel != null) {
                    newLotState = viewModel.getNewLotData();
                }
                // Slot 3 must match case 3 in onFieldChange, which sets bit 0x8. Slot 2 is not read in this
                // method.
                updateLiveDataRegistration(3, newLotState);

                if (newLotState != null) {
                    newLotStateNewLotData = (NewLotData) newLotState.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                LiveData stickyBidState = null;
                if (viewModel != null) {
                    stickyBidState = viewModel.getStickyBidFlow();
                }
                // Slot 4 must match case 4 in onFieldChange, which sets bit 0x10.
                updateLiveDataRegistration(4, stickyBidState);

                if (stickyBidState != null) {
                    stickyBidStickyBidState = (StickyBidState) stickyBidState.getValue();
                }
            }
        }
        // The writes come after all reads and use the same masks, so each view is set only when
        // its value was just reread.
        if ((dirtyFlags & 0x68L) != 0) {
            // Both new-lot components receive the same NewLotData object.
            this.secondaryNewLot.setViewData(newLotStateNewLotData);
            this.primaryNewLot.setViewData(newLotStateNewLotData);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.imageSlider.setData(imageSliderDataImageSliderData);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.stickyBid.setState(stickyBidStickyBidState);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Both helpers get the same FormattedResource. It is null when the view model, its
            // LiveData or the value is absent.
            ViewUtils.setVisibleUnlessEmpty(this.titleText, auctionTitleAuctionTitle);
            ViewUtils.bindText(this.titleText, auctionTitleAuctionTitle);
        }
        // The toolbar include runs its pending bindings last, after this layout's views are set.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too, even when this binding's own
        // flags are 0.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns 64 (0x40) rather than OR-ing. 0x40 is in every read mask, so it alone
            // forces a full pass.
            mDirtyFlags = 64;
        }
        // The include is invalidated as well, so its next pass is also full.
        toolbarInclude.invalidateAll();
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
        // Each case maps a local field id to the bit that executeBindings tests for that slot. An
        // id outside 0 to 4 returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeAuctionTitle(fieldId);
            }
            case 1: {
                return onChangeAuctionState(fieldId);
            }
            case 2: {
                return onChangeViewModelNotificationData(fieldId);
            }
            case 3: {
                return onChangeNewLotState(fieldId);
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // This forwards the owner so LiveData observed by the toolbar include follow the same
        // lifecycle.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every read mask, so the next executeBindings() rereads all four values from the new
            // view model, even when it is null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        // requestRebind() schedules a pass rather than running it now, so several changes before
        // it runs share one executeBindings().
        requestRebind();
    }

    /**
     * LiveData changes arrive with field id 0. Only that id sets the bit; any other id returns
     * false and leaves the flags alone. The three methods below follow the same rule.
     */
    public final boolean onChangeViewModelNotificationData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNewLotState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAuctionState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAuctionTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
