/*
 * Inflates or binds the auction stats layout and keeps typed references to its views. inflate
 * always inflates without attaching, adds the root to the parent itself when asked, and then hands
 * that root to bind. bind casts the root to ConstraintLayout, binds the three nested price-stat
 * includes through PriceStatBinding, and looks up the group. Callers use the public fields
 * directly; getRoot returns the same root that bind received.
 */
package statsbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;
import pricestat.PriceStatBinding;

/**
 * View binding of res/layout/include_auction_stats.xml, the bid panel's stats: the highest bid,
 * the retail value and the number of bidders, and the group shown while the connection is restored.
 */
public final class StatsBoxBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final PriceStatBinding bidStat;
    public final PriceStatBinding minimumPriceStat;
    public final PriceStatBinding bidCountStat;
    public final Group detailsGroup;

    public StatsBoxBinding(ConstraintLayout rootView, PriceStatBinding bidStat,
            PriceStatBinding minimumPriceStat, PriceStatBinding bidCountStat, Group detailsGroup) {
        this.rootView = rootView;
        this.bidStat = bidStat;
        this.minimumPriceStat = minimumPriceStat;
        this.bidCountStat = bidCountStat;
        this.detailsGroup = detailsGroup;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StatsBoxBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // so bind always receives the ConstraintLayout.
        View root = inflater.inflate(R.layout.include_auction_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be a ConstraintLayout holding the ids bidStat, minimumPriceStat, bidCountStat
     * and detailsGroup; any other root type fails the cast with ClassCastException.
     */
    public static StatsBoxBinding bind(View view) {
        return new StatsBoxBinding(
                (ConstraintLayout) view,
                PriceStatBinding.bind(view.findViewById(R.id.bidStat)),
                PriceStatBinding.bind(view.findViewById(R.id.minimumPriceStat)),
                PriceStatBinding.bind(view.findViewById(R.id.bidCountStat)),
                view.findViewById(R.id.detailsGroup));
    }
}
