/*
 * bind checks each required child in turn and builds the binding only when all three are found.
 * Otherwise it throws a NullPointerException that names the first missing view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.brasario.auctionplatform.R;
import viewholder.ViewHolder;

/**
 * View binding of res/layout/ad_detail_component_category_buttons.xml (CategoryButtonItem): a title,
 * a subtitle and the button that opens the auction's category.
 */
public final class CategoryButtonsBinding implements ViewHolder {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton button;

    private CategoryButtonsBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
            MaterialButton button) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CategoryButtonsBinding bind(View view) {
        // id always holds the id being searched, so after a failed lookup it still names the
        // missing view. For example, if the title and subtitle are found but the button is not, id
        // stays R.id.button and the message names the button.
        int id = R.id.titleText;
        // findChildViewById searches only the root's children, never the root itself.
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = R.id.button;
                MaterialButton button = ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    return new CategoryButtonsBinding((LinearLayout) view, titleText, subtitleText, button);
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // exact id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
