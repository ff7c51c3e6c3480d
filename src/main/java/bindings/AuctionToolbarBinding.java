package bindings;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewbinding.AuctionActionsBinding;

/**
 * Base of the binding of include_auction_detail_toolbar, the toolbar the auction detail screen
 * slides in once the image scrolls away: the toolbar itself and the auction's progress bar under
 * it. The detail bindings hold the include through this type; AuctionDetailToolbarBinding builds it.
 */
public abstract class AuctionToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final LinearProgressIndicator auctionProgress;
    public final AuctionActionsBinding actions;

    protected AuctionToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Toolbar toolbar, LinearProgressIndicator auctionProgress, AuctionActionsBinding actions) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.auctionProgress = auctionProgress;
        this.actions = actions;
    }
}
