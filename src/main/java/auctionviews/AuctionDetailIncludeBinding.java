/*
 * Exposes the views of the auction detail heading as typed fields so callers need not look them
 * up. bind looks the ids up in a fixed order, keeping the id it is about to look up in one
 * variable. The first lookup that returns null ends the chain, and that id's resource name goes
 * into the thrown exception. Only when all ten lookups succeed is the binding built, with the
 * actions view wrapped in its own AuctionActionsBinding. getRoot returns the root the binding was
 * built from.
 */
package auctionviews;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import nl.brasario.auctionplatform.R;
import viewbinding.AuctionActionsBinding;

/**
 * View binding of include_auction_detail_info, the auction's heading on the detail screen (image,
 * title, category, progress) that stands in while the details load. The detail bindings bind it
 * from the included root.
 */
public final class AuctionDetailIncludeBinding implements ViewBinding {
    /**
     * The view bind was given, cast to ConstraintLayout when the binding is built.
     */
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final ImageView image;
    public final View shimmer;
    public final TextView titleView;
    public final TextView categoryView;
    public final View categoryPlaceholder;
    public final View lotView;
    public final View dividerView;
    public final LinearProgressIndicator progressView;
    /**
     * Not a view but the nested binding of the actions include, built from the view with id
     * info_actions.
     */
    public final AuctionActionsBinding actions;

    /**
     * Private, so a binding is only made through bind after every view has been checked for null.
     */
    private AuctionDetailIncludeBinding(ConstraintLayout rootView, ImageButton backButton, ImageView image,
            View shimmer, TextView titleView, TextView categoryView, View categoryPlaceholder, View lotView,
            View dividerView, LinearProgressIndicator progressView, AuctionActionsBinding actions) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.image = image;
        this.shimmer = shimmer;
        this.titleView = titleView;
        this.categoryView = categoryView;
        this.categoryPlaceholder = categoryPlaceholder;
        this.lotView = lotView;
        this.dividerView = dividerView;
        this.progressView = progressView;
        this.actions = actions;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Finds the views under [rootView]; a missing one throws with the name of its id.
     */
    public static AuctionDetailIncludeBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the id that
        // was not found, and the code after the chain names it.
        int id = R.id.info_back_button;
        ImageButton backButton = rootView.findViewById(id);
        if (backButton != null) {
            id = R.id.info_image;
            ImageView image = rootView.findViewById(id);
            if (image != null) {
                id = R.id.info_shimmer;
                View shimmer = rootView.findViewById(id);
                if (shimmer != null) {
                    id = R.id.info_title;
                    TextView titleView = rootView.findViewById(id);
                    if (titleView != null) {
                        id = R.id.info_category;
                        TextView categoryView = rootView.findViewById(id);
                        if (categoryView != null) {
                            id = R.id.info_category_placeholder;
                            View categoryPlaceholder = rootView.findViewById(id);
                            if (categoryPlaceholder != null) {
                                id = R.id.info_lot;
                                View lotView = rootView.findViewById(id);
                                if (lotView != null) {
                                    id = R.id.info_divider;
                                    View dividerView = rootView.findViewById(id);
                                    if (dividerView != null) {
                                        id = R.id.info_progress;
                                        LinearProgressIndicator progressView = rootView.findViewById(id);
                                        if (progressView != null) {
                                            id = R.id.info_actions;
                                            View actionsView = rootView.findViewById(id);
                                            if (actionsView != null) {
                                                // The root is cast only here, after every view is
                                                // found; a root that is not a ConstraintLayout
                                                // throws ClassCastException at this point.
                                                return new AuctionDetailIncludeBinding((ConstraintLayout) rootView,
                                                        backButton, image, shimmer, titleView, categoryView,
                                                        categoryPlaceholder, lotView, dividerView, progressView,
                                                        AuctionActionsBinding.bind(actionsView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever lookup failed first: for example, a layout without info_divider
        // ends here with id still R.id.info_divider, and info_progress and info_actions are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
