/*
 * Binds a payment order row: the order number text, the status text and the pay button. The view
 * can be inflated detached or bound from an existing view.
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
 * View binding of res/layout/item_payment_order.xml: the order number, the status text and the
 * payment button.
 */
public final class PaymentOrderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvOrderId;
    public final TextView tvStatus;
    public final MaterialButton btnMakePayment;

    private PaymentOrderBinding(LinearLayout rootView, TextView tvOrderId, TextView tvStatus,
            MaterialButton btnMakePayment) {
        this.rootView = rootView;
        this.tvOrderId = tvOrderId;
        this.tvStatus = tvStatus;
        this.btnMakePayment = btnMakePayment;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentOrderBinding inflate(LayoutInflater inflater) {
        // A null parent means the caller attaches the view; with no parent, the root's
        // layout_width and layout_height are dropped.
        return bind(inflater.inflate(R.layout.item_payment_order, null, false));
    }

    public static PaymentOrderBinding bind(View view) {
        // Casting the root to LinearLayout throws if the root is another type. The three child
        // lookups are not checked for null.
        return new PaymentOrderBinding(
                (LinearLayout) view,
                view.findViewById(R.id.tvOrderId),
                view.findViewById(R.id.tvStatus),
                view.findViewById(R.id.btnMakePayment));
    }
}
