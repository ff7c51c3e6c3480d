package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/include_order_review_link.xml: the row of an order that opens its
 * review page. holder is the whole row and also the root.
 */
public final class ReviewLinkBinding implements ViewBinding {
    public final LinearLayout holder;
    public final TextView reviewLinkText;

    private ReviewLinkBinding(LinearLayout holder, TextView reviewLinkText) {
        this.holder = holder;
        this.reviewLinkText = reviewLinkText;
    }

    public static ReviewLinkBinding bind(View view) {
        return new ReviewLinkBinding((LinearLayout) view, view.findViewById(R.id.reviewLinkText));
    }

    @Override
    public View getRoot() {
        return holder;
    }
}
