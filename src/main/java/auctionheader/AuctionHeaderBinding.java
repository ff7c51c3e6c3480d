package auctionheader;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import auctiondetailbinding.SignInButtonsBinding;
import com.brasario.components.ui.animatedtimer.TimerComponent;
import com.brasario.components.ui.placebid.PlaceBidComponent;
import statsbox.StatsBoxBinding;
import verification.IncompleteProfileBoxBinding;
import verification.VerificationBoxBinding;

/**
 * View binding of the bid panel's header (id bidPanelHeader in item_auction_detail.xml): the
 * countdown, the closing label and time, the stats, the place-bid component and the boxes that ask
 * to sign in, complete the profile or verify the phone number. AuctionDetailItem finds its views.
 */
public final class AuctionHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView closingLabel;
    public final StatsBoxBinding statsBox;
    public final SignInButtonsBinding signInBox;
    public final IncompleteProfileBoxBinding incompleteProfileBox;
    public final PlaceBidComponent placeBid;
    public final TimerComponent timer;
    public final TextView closeDate;
    public final VerificationBoxBinding unverifiedBox;

    public AuctionHeaderBinding(ConstraintLayout rootView, TextView closingLabel,
            StatsBoxBinding statsBox, SignInButtonsBinding signInBox,
            IncompleteProfileBoxBinding incompleteProfileBox, PlaceBidComponent placeBid,
            TimerComponent timer, TextView closeDate, VerificationBoxBinding unverifiedBox) {
        this.rootView = rootView;
        this.closingLabel = closingLabel;
        this.statsBox = statsBox;
        this.signInBox = signInBox;
        this.incompleteProfileBox = incompleteProfileBox;
        this.placeBid = placeBid;
        this.timer = timer;
        this.closeDate = closeDate;
        this.unverifiedBox = unverifiedBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
