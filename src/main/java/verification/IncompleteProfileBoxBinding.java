/*
 * Binds the incomplete-profile box layout. inflate builds the view tree, attaches it to parent
 * only on request, then hands the root to bind. bind casts the root to ConstraintLayout and looks
 * up the complete-profile button by id, and the binding keeps both views for the caller.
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
 * View binding of res/layout/include_incomplete_profile_box.xml, the box that asks a user whose
 * profile misses a name or phone number to complete it before bidding.
 */
public final class IncompleteProfileBoxBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button completeProfileButton;

    public IncompleteProfileBoxBinding(ConstraintLayout rootView, Button completeProfileButton) {
        this.rootView = rootView;
        this.completeProfileButton = completeProfileButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncompleteProfileBoxBinding inflate(LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the inflated root rather than parent, so bind always
        // receives the box itself; attaching happens by hand just below.
        View root = inflater.inflate(R.layout.include_incomplete_profile_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncompleteProfileBoxBinding bind(View view) {
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout;
        // findViewById yields null when the id is absent.
        return new IncompleteProfileBoxBinding((ConstraintLayout) view,
                view.findViewById(R.id.completeProfileButton));
    }
}
