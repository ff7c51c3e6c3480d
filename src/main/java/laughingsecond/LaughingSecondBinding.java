package laughingsecond;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the bid panel's laughing second box (id bidPanelLaughingSecond in
 * item_auction_detail.xml), which offers the lot to the runner-up: the offer, the pay button, the
 * loading group shown while the purchase runs (with a disabled copy of the pay button), the error
 * of a failed purchase and the button that declines the offer. AuctionDetailItem finds its views.
 */
public final class LaughingSecondBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView description;
    public final TextView errorText;
    public final ConstraintLayout errorContainer;
    public final Button dismissButton;
    public final Button payment;
    public final Group paymentLoading;
    public final Button paymentBottom;

    public LaughingSecondBinding(FrameLayout rootView, TextView description, TextView errorText,
            ConstraintLayout errorContainer, Button dismissButton, Button payment, Group paymentLoading,
            Button paymentBottom) {
        this.rootView = rootView;
        this.description = description;
        this.errorText = errorText;
        this.errorContainer = errorContainer;
        this.dismissButton = dismissButton;
        this.payment = payment;
        this.paymentLoading = paymentLoading;
        this.paymentBottom = paymentBottom;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
