/*
 * Declares the data-binding base for the auction detail screen: it holds one final reference per
 * bound view, the two included child bindings for auction info and the toolbar, and a mutable view
 * model slot. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and then stores every view. A concrete subclass supplies setViewModel and the
 * binding pass that reads the view model and writes these views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.notification.NotificationComponent;
import com.brasario.components.ui.imageslider.ImageSliderComponent;
import com.brasario.components.ui.newlot.NewLotComponent;
import com.brasario.components.ui.stickybid.StickyBidComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import auctionviews.AuctionDetailIncludeBinding;
import bindings.AuctionToolbarBinding;

public abstract class AuctionDetailBinding2 extends ViewDataBinding {
    
    
    public AuctionDetailBinding2(final DataBindingComponent component,final View root,final int localFieldCount,final AppBarLayout appBar,final ImageButton backButton,final RecyclerView recyclerView,final CoordinatorLayout coordinatorLayout,final ShapeableImageView avatarImage,final AppCompatImageView logoImage,final RecyclerView secondRecyclerView,final AuctionDetailIncludeBinding auctionInfo,final CoordinatorLayout secondCoordinatorLayout,final NewLotComponent secondaryNewLot,final NewLotComponent primaryNewLot,final NotificationComponent notificationView,final AuctionToolbarBinding toolbarInclude,final ImageSliderComponent imageSlider,final LinearLayoutCompat infoContainer,final View dividerView,final StickyBidComponent stickyBid,final TextView titleText) {
        // localFieldCount sets how many observable slots ViewDataBinding tracks.
        // AuctionDetailContentBinding registers LiveData in slots up to 4, so it needs at least 5.
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.secondRecyclerView = secondRecyclerView;
        this.auctionInfo = auctionInfo;
        this.secondCoordinatorLayout = secondCoordinatorLayout;
        this.secondaryNewLot = secondaryNewLot;
        this.primaryNewLot = primaryNewLot;
        this.notificationView = notificationView;
        this.toolbarInclude = toolbarInclude;
        this.imageSlider = imageSlider;
        this.infoContainer = infoContainer;
        this.dividerView = dividerView;
        this.stickyBid = stickyBid;
        this.titleText = titleText;
    }
    
    /**
     * This field is not final. The subclass's setViewModel assigns it, and each binding pass reads
     * it once into a local, so a null here makes every bound value null.
     */
    public nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel viewModel;
    public final AppBarLayout appBar;
    public final ImageButton backButton;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout coordinatorLayout;
    public final ShapeableImageView avatarImage;
    public final AppCompatImageView logoImage;
    public final RecyclerView secondRecyclerView;
    /**
     * This field is not a view but the child binding of an included layout, and it exposes that
     * layout's own views.
     */
    public final AuctionDetailIncludeBinding auctionInfo;
    public final CoordinatorLayout secondCoordinatorLayout;
    public final NewLotComponent secondaryNewLot;
    public final NewLotComponent primaryNewLot;
    public final NotificationComponent notificationView;
    /**
     * This is also an included child binding. The subclass forwards invalidation, pending checks,
     * lifecycle owner and execution to it.
     */
    public final AuctionToolbarBinding toolbarInclude;
    public final ImageSliderComponent imageSlider;
    public final LinearLayoutCompat infoContainer;
    public final View dividerView;
    public final StickyBidComponent stickyBid;
    public final TextView titleText;
    
    /**
     * Implementations store the view model and mark it dirty, so the next binding pass rereads its
     * values.
     */
    public abstract void setViewModel(final nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel viewModel);
    
    /**
     * Opened for the data-binding mapper, which links the toolbar include to both layouts' bindings.
     */
    @Override
    public void setContainedBinding(ViewDataBinding included) {
        super.setContainedBinding(included);
    }
    
}
