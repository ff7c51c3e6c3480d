/*
 * Binds one order line row: the image, title and date, a row of per-line action buttons and two
 * more buttons. inflate builds a detached view for bind, which casts the root to LinearLayout and
 * looks up each child once. An adapter can then show or hide buttons through fields instead of
 * searching again.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_order_line.xml: the line's image, title and date, the button
 * row (track order, reservation, voucher, e-ticket) and the more info and auction buttons.
 */
public final class OrderLineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView dateText;
    /**
     * Holds the track, reservation, voucher and e-ticket buttons, so changing its visibility
     * affects all four together.
     */
    public final LinearLayout buttonRow;
    public final MaterialButton btnTrackOrder;
    public final MaterialButton btnMakeReservation;
    public final MaterialButton btnOpenVoucher;
    public final MaterialButton btnTicket;
    public final MaterialButton btnMoreInfo;
    public final MaterialButton btnOpenAuction;

    private OrderLineBinding(LinearLayout rootView, ImageView image, TextView title,
            TextView dateText, LinearLayout buttonRow, MaterialButton btnTrackOrder,
            MaterialButton btnMakeReservation, MaterialButton btnOpenVoucher,
            MaterialButton btnTicket, MaterialButton btnMoreInfo, MaterialButton btnOpenAuction) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.dateText = dateText;
        this.buttonRow = buttonRow;
        this.btnTrackOrder = btnTrackOrder;
        this.btnMakeReservation = btnMakeReservation;
        this.btnOpenVoucher = btnOpenVoucher;
        this.btnTicket = btnTicket;
        this.btnMoreInfo = btnMoreInfo;
        this.btnOpenAuction = btnOpenAuction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderLineBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the root's XML layout_width and layout_height are dropped and the
        // caller must attach the root.
        return bind(inflater.inflate(R.layout.item_order_line, null, false));
    }

    public static OrderLineBinding bind(View view) {
        // All ten lookups are unchecked, so a layout without one of these ids gives a null field
        // and no error at bind time.
        return new OrderLineBinding(
                (LinearLayout) view,
                view.findViewById(R.id.image),
                view.findViewById(R.id.title),
                view.findViewById(R.id.dateText),
                view.findViewById(R.id.buttonRow),
                view.findViewById(R.id.btnTrackOrder),
                view.findViewById(R.id.btnMakeReservation),
                view.findViewById(R.id.btnOpenVoucher),
                view.findViewById(R.id.btnTicket),
                view.findViewById(R.id.btnMoreInfo),
                view.findViewById(R.id.btnOpenAuction));
    }
}
