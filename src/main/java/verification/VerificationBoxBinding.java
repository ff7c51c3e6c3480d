/*
 * Binds the phone-verification box layout. inflate builds the views and optionally adds them to
 * parent, and bind then wraps the root as a ConstraintLayout together with its verify button. The
 * caller reaches both through this object.
 */
package verification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/include_verification_box.xml, the box that asks a user with an
 * unverified phone number to verify it before bidding.
 */
public final class VerificationBoxBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button verifyButton;

    public VerificationBoxBinding(ConstraintLayout rootView, Button verifyButton) {
        this.rootView = rootView;
        this.verifyButton = verifyButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VerificationBoxBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the box's own root instead of parent, which bind
        // needs; the addView below attaches it when asked.
        View root = inflater.inflate(R.layout.include_verification_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VerificationBoxBinding bind(View view) {
        // The cast requires the layout root to be a ConstraintLayout; verifyButton is null if the
        // id is not found under view.
        return new VerificationBoxBinding((ConstraintLayout) view, view.findViewById(R.id.verifyButton));
    }
}
