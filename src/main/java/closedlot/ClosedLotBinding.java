package closedlot;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import statsbox.StatsBoxBinding;

/**
 * View binding of the bid panel's closed box (id bidPanelClosed in item_auction_detail.xml), shown
 * on a closed lot the user did not win: the title with the winner, the laughing second subtitle,
 * the final stats (or a spacer in their place), the next-lot button and the button that stays on
 * the lot while the next one counts down. AuctionDetailItem finds its views.
 */
public final class ClosedLotBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView subtitle;
    public final TextView title;
    public final Space spacer;
    public final StatsBoxBinding stats;
    public final Button secondaryButton;
    public final Button nextLotButton;

    public ClosedLotBinding(FrameLayout rootView, TextView subtitle, TextView title, Space spacer,
            StatsBoxBinding stats, Button secondaryButton, Button nextLotButton) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
        this.spacer = spacer;
        this.stats = stats;
        this.secondaryButton = secondaryButton;
        this.nextLotButton = nextLotButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
