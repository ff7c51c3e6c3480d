package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.binding.RatingItemBinding;
import app.lifecycle.SharedHelper;

/**
 * Holds the views of one auction item. getRoot() returns rootLayout.
 */
public final class AuctionItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button bidButton;
    public final Button watchButton;
    public final SharedHelper bidSection;
    public final RatingItemBinding sellerSection;
    public final ShapeableImageView photo;
    public final RecyclerView bidList;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView timeText;
    public final TextView sellerText;

    /**
     * The parameters are positional and partly generic: button becomes bidButton, button2 becomes
     * watchButton and recyclerView becomes bidList. Swapping the two buttons still compiles but
     * wires them wrong.
     */
    public AuctionItemBinding(
            ConstraintLayout rootLayout,
            Button button,
            Button button2,
            SharedHelper bidSection,
            RatingItemBinding sellerSection,
            ShapeableImageView photo,
            RecyclerView recyclerView,
            TextView titleText,
            TextView priceText,
            TextView timeText,
            TextView sellerText) {
        this.rootLayout = rootLayout;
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

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
