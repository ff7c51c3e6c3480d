package auctiondetailbinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of the bid panel's sign-in row (id signInButtons in item_auction_detail.xml): the
 * log-in and create-account buttons shown to a visitor.
 */
public final class SignInButtonsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button signInButton;
    public final Button registerButton;

    public SignInButtonsBinding(ConstraintLayout rootView, Button signInButton, Button registerButton) {
        this.rootView = rootView;
        this.signInButton = signInButton;
        this.registerButton = registerButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SignInButtonsBinding bind(View view) {
        return new SignInButtonsBinding(
                (ConstraintLayout) view,
                view.findViewById(R.id.signInButton),
                view.findViewById(R.id.registerButton));
    }
}
