/*
 * Holds the views of the detail placeholder as typed fields. bind casts the ConstraintLayout root
 * and looks up each part once. The favorite button include is wrapped in its own
 * IncludeFavoriteButtonBinding and reached through checkBox. The class has no inflate, so it can
 * only bind a view that already exists, such as the content include that
 * FragmentAuctionDetailBinding passes in.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/include_auction_detail_placeholder.xml: the lot's image, tag, promo
 * label, category, title and favorite button as the list showed them, the back button, the
 * loading shimmer and the progress indicator.
 */
public final class IncludeAuctionDetailPlaceholderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ShapeableImageView image;
    public final ImageView ivPromoLabel;
    public final View tagBackground;
    public final TextView tvTag;
    public final TextView category;
    public final View categoryShimmer;
    public final TextView title;
    /**
     * checkBox is not the check box view itself but the nested binding of the favorite button
     * include, so that button's views are fields of this binding.
     */
    public final IncludeFavoriteButtonBinding checkBox;
    public final ImageButton backButton;
    public final FrameLayout shimmer;
    public final LinearProgressIndicator progressIndicator;

    private IncludeAuctionDetailPlaceholderBinding(ConstraintLayout rootView, ShapeableImageView image,
            ImageView ivPromoLabel, View tagBackground, TextView tvTag, TextView category,
            View categoryShimmer, TextView title, IncludeFavoriteButtonBinding checkBox,
            ImageButton backButton, FrameLayout shimmer, LinearProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.image = image;
        this.ivPromoLabel = ivPromoLabel;
        this.tagBackground = tagBackground;
        this.tvTag = tvTag;
        this.category = category;
        this.categoryShimmer = categoryShimmer;
        this.title = title;
        this.checkBox = checkBox;
        this.backButton = backButton;
        this.shimmer = shimmer;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncludeAuctionDetailPlaceholderBinding bind(View view) {
        // The snake_case ids give camelCase fields, so tag_background becomes tagBackground. A
        // missing id gives a null field, and a root that is not a ConstraintLayout throws
        // ClassCastException. A null view passes the cast but makes the first findViewById throw
        // NullPointerException.
        return new IncludeAuctionDetailPlaceholderBinding(
                (ConstraintLayout) view,
                view.findViewById(R.id.image),
                view.findViewById(R.id.iv_promo_label),
                view.findViewById(R.id.tag_background),
                view.findViewById(R.id.tv_tag),
                view.findViewById(R.id.category),
                view.findViewById(R.id.category_shimmer),
                view.findViewById(R.id.title),
                IncludeFavoriteButtonBinding.bind(view.findViewById(R.id.check_box)),
                view.findViewById(R.id.back_button),
                view.findViewById(R.id.shimmer),
                view.findViewById(R.id.progress_indicator));
    }
}
