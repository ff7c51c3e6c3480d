/*
 * Binds the auction actions row, made of a share button and favorite and alarm checkboxes. inflate
 * creates the row without a parent, and bind casts the root to LinearLayout and finds the three
 * views by id. Callers place the returned root themselves.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/include_auction_actions.xml: the auction's share button and its
 * favorite and alarm toggles, shown in the detail heading and in the detail toolbar.
 */
public final class AuctionActionsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton share;
    public final CheckBox favorite;
    public final CheckBox alarm;

    /**
     * The constructor is private, so instances come only from bind or inflate.
     */
    private AuctionActionsBinding(LinearLayout rootView, ImageButton share, CheckBox favorite, CheckBox alarm) {
        this.rootView = rootView;
        this.share = share;
        this.favorite = favorite;
        this.alarm = alarm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AuctionActionsBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the row comes back unattached for the
        // caller to add where it belongs.
        return bind(inflater.inflate(R.layout.include_auction_actions, null, false));
    }

    public static AuctionActionsBinding bind(View view) {
        // Each findViewById returns null when its id is absent, and the field is then null.
        return new AuctionActionsBinding(
                (LinearLayout) view,
                view.findViewById(R.id.auction_action_share),
                view.findViewById(R.id.auction_action_favorite),
                view.findViewById(R.id.auction_action_alarm));
    }
}
