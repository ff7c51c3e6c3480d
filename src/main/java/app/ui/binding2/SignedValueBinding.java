/*
 * Binds the sign and value texts of the signed-value layout. inflate builds the views unattached,
 * and bind checks that both are present before wrapping them.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_signed_value.xml: a plus or minus sign followed by the pro or
 * con it marks.
 */
public final class SignedValueBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView signView;
    public final TextView valueView;

    private SignedValueBinding(LinearLayout rootView, TextView signView, TextView valueView) {
        this.rootView = rootView;
        this.signView = signView;
        this.valueView = valueView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SignedValueBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_signed_value, null, false));
    }

    public static SignedValueBinding bind(View view) {
        // id tracks the view being looked up, so the code after the ifs names the exact missing
        // one. A missing signView reports signView, and a missing valueView reports valueView.
        int id = R.id.signView;
        TextView signView = ViewBindings.findChildViewById(view, id);
        if (signView != null) {
            id = R.id.valueView;
            TextView valueView = ViewBindings.findChildViewById(view, id);
            if (valueView != null) {
                return new SignedValueBinding((LinearLayout) view, signView, valueView);
            }
        }
        // Reached only when one of the two lookups returned null. getResourceName turns the id
        // into its package-qualified name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
