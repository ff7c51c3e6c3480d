/*
 * Gives typed access to a row layout's root and its three required child views. bind finds each
 * child once and stores it in a final field, so callers read the fields directly instead of
 * searching the view tree again. If any child is absent, no binding is made and bind throws,
 * naming the first view it could not find.
 */
package sections;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/auction_detail_check_box.xml: the alarm check box, the favorite box
 * and the more button of a category row.
 */
public final class AuctionDetailCheckBoxBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the view it is given. A root of any other type
     * fails with a ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final CheckBox checkBox;
    public final CheckBox favoriteBox;
    public final ImageView moreButton;

    private AuctionDetailCheckBoxBinding(ConstraintLayout rootView, CheckBox checkBox, CheckBox favoriteBox,
            ImageView moreButton) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.favoriteBox = favoriteBox;
        this.moreButton = moreButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The view must be the layout's root. The children are searched in a fixed order, and id is
     * reassigned before each search, so after a miss it still holds the id that was not found. For
     * example, if checkBox and favoriteBox are found but moreButton is not, the message names
     * moreButton.
     */
    public static AuctionDetailCheckBoxBinding bind(View view) {
        int id = R.id.checkBox;
        CheckBox checkBox = ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = R.id.favoriteBox;
            CheckBox favoriteBox = ViewBindings.findChildViewById(view, id);
            if (favoriteBox != null) {
                id = R.id.moreButton;
                ImageView moreButton = ViewBindings.findChildViewById(view, id);
                if (moreButton != null) {
                    return new AuctionDetailCheckBoxBinding((ConstraintLayout) view, checkBox, favoriteBox, moreButton);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
