/*
 * Turns an inflated order detail card into typed fields. Plain views are kept as they are, label
 * and value rows are wrapped in TextPairBinding, and the track and trace row in TrackTraceBinding.
 * inflate creates a detached view and passes it to bind, which wraps each included row before
 * building the binding. Callers then fill the pair rows, add rows to the two containers and set up
 * the buttons.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_order_detail.xml: the label and value rows of the order
 * (number, dates, delivery, address, total), its track and trace row, the containers the price
 * lines and surcharges are added to, the grand total and the payment and invoice buttons.
 */
public final class OrderDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextPairBinding orderNumber;
    public final TextPairBinding orderDate;
    public final TextPairBinding paymentDate;
    public final TextPairBinding shippingDate;
    public final TextPairBinding deliveryInfo;
    public final TextPairBinding address;
    /**
     * Holds the TrackTraceBinding built from the view with id auction.
     */
    public final TrackTraceBinding auction;
    /**
     * Container for price line rows; this binding adds none itself.
     */
    public final LinearLayout lines;
    public final TextPairBinding totalRow;
    public final LinearLayout extras;
    public final TextView totalText;
    public final MaterialButton btnPayment;
    public final MaterialButton btnTrackOrder;

    private OrderDetailBinding(LinearLayout rootView, TextPairBinding orderNumber,
            TextPairBinding orderDate, TextPairBinding paymentDate, TextPairBinding shippingDate,
            TextPairBinding deliveryInfo, TextPairBinding address, TrackTraceBinding auction,
            LinearLayout lines, TextPairBinding totalRow, LinearLayout extras, TextView totalText,
            MaterialButton btnPayment, MaterialButton btnTrackOrder) {
        this.rootView = rootView;
        this.orderNumber = orderNumber;
        this.orderDate = orderDate;
        this.paymentDate = paymentDate;
        this.shippingDate = shippingDate;
        this.deliveryInfo = deliveryInfo;
        this.address = address;
        this.auction = auction;
        this.lines = lines;
        this.totalRow = totalRow;
        this.extras = extras;
        this.totalText = totalText;
        this.btnPayment = btnPayment;
        this.btnTrackOrder = btnTrackOrder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout_width and layout_height are dropped
        // and the caller must add the root to a container.
        return bind(inflater.inflate(R.layout.item_order_detail, null, false));
    }

    public static OrderDetailBinding bind(View view) {
        // Each pair row goes through TextPairBinding.bindFirst and the track row through
        // TrackTraceBinding.bind. No lookup is checked here, so a missing include hands null to
        // those helpers.
        return new OrderDetailBinding(
                (LinearLayout) view,
                TextPairBinding.bindFirst(view.findViewById(R.id.orderNumber)),
                TextPairBinding.bindFirst(view.findViewById(R.id.orderDate)),
                TextPairBinding.bindFirst(view.findViewById(R.id.paymentDate)),
                TextPairBinding.bindFirst(view.findViewById(R.id.shippingDate)),
                TextPairBinding.bindFirst(view.findViewById(R.id.deliveryInfo)),
                TextPairBinding.bindFirst(view.findViewById(R.id.address)),
                TrackTraceBinding.bind(view.findViewById(R.id.auction)),
                view.findViewById(R.id.lines),
                TextPairBinding.bindFirst(view.findViewById(R.id.totalRow)),
                view.findViewById(R.id.extras),
                view.findViewById(R.id.totalText),
                view.findViewById(R.id.btnPayment),
                view.findViewById(R.id.btnTrackOrder));
    }
}
