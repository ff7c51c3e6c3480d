/*
 * Holds direct references to the views of an auction item layout, including two nested bindings
 * for its bid and seller sections. bind(View) looks each view up by id once and passes the results
 * to the constructor, so callers reach views through these fields instead of repeated findViewById
 * calls. getRoot() hands back the ConstraintLayout that was passed in as the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.binding.RatingItemBinding;
import nl.brasario.auctionplatform.R;

public final class AuctionItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button bidButton;
    public final Button watchButton;
    public final ReviewLinkBinding bidSection;
    public final RatingItemBinding sellerSection;
    public final ShapeableImageView photo;
    public final RecyclerView bidList;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView timeText;
    public final TextView sellerText;

    public AuctionItemBinding(
            ConstraintLayout rootLayout,
            Button button,
            Button button2,
            ReviewLinkBinding bidSection,
            RatingItemBinding sellerSection,
            ShapeableImageView photo,
            RecyclerView recyclerView,
            TextView titleText,
            TextView priceText,
            TextView timeText,
            TextView sellerText) {
        this.rootLayout = rootLayout;
        // Parameters map to fields by position only: button becomes bidButton and button2 becomes
        // watchButton, so swapping the arguments swaps the fields without any error.
        this.bidButton = button;
        this.watchButton = button2;
        this.bidSection = bidSection;
        this.sellerSection = sellerSection;
        this.photo = photo;
        this.bidList = recyclerView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.sellerText = sellerText;
    }

    /** Binds res/layout/item_auction.xml, whose two sections are included layouts. */
    public static AuctionItemBinding bind(View view) {
        // The root is cast to ConstraintLayout, so bind throws ClassCastException for any other
        // root type. findViewById returns null for an id absent from the layout, and bind stores
        // that null without checking. The bid section goes through ReviewLinkBinding.bind, while
        // the seller section is wrapped by the RatingItemBinding constructor directly.
        return new AuctionItemBinding(
                (ConstraintLayout) view,
                view.findViewById(R.id.bidButton),
                view.findViewById(R.id.watchButton),
                ReviewLinkBinding.bind(view.findViewById(R.id.bidSection)),
                new RatingItemBinding(view.findViewById(R.id.sellerSection)),
                view.findViewById(R.id.photo),
                view.findViewById(R.id.bidList),
                view.findViewById(R.id.titleText),
                view.findViewById(R.id.priceText),
                view.findViewById(R.id.timeText),
                view.findViewById(R.id.sellerText));
    }

    @Override
    public View getRoot() {
        // The same ConstraintLayout the constructor received, which is the view bind() was called
        // with.
        return rootLayout;
    }
}
