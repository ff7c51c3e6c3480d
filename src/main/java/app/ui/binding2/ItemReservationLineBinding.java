package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/item_reservation_line.xml: the line's title, its validity text and
 * the reserve button. ReservationLineItem looks the views up itself and passes them in.
 */
public final class ItemReservationLineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnReserve;
    public final TextView tvTitle;
    public final TextView tvValidity;

    public ItemReservationLineBinding(LinearLayout rootView, Button btnReserve, TextView tvTitle,
            TextView tvValidity) {
        this.rootView = rootView;
        this.btnReserve = btnReserve;
        this.tvTitle = tvTitle;
        this.tvValidity = tvValidity;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
