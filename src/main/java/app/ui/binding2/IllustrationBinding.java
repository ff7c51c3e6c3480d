/*
 * Inflates or binds the illustration item and caches its image, two texts and button for the
 * caller. inflate builds a detached view and passes it to bind, which casts the root and looks up
 * each child once.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_illustration.xml: the illustration, its title and subtitle, and
 * the button to the auctions.
 */
public final class IllustrationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivIllustration;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final MaterialButton toAuctionsButton;

    private IllustrationBinding(LinearLayout rootView, ImageView ivIllustration, TextView tvTitle,
            TextView tvSubtitle, MaterialButton toAuctionsButton) {
        this.rootView = rootView;
        this.ivIllustration = ivIllustration;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.toAuctionsButton = toAuctionsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IllustrationBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's XML layout_width and layout_height
        // are not turned into layout params. The caller must attach the view itself.
        return bind(inflater.inflate(R.layout.item_illustration, null, false));
    }

    public static IllustrationBinding bind(View view) {
        // None of the four lookups is checked, so a missing id leaves that field null.
        return new IllustrationBinding(
                (LinearLayout) view,
                view.findViewById(R.id.ivIllustration),
                view.findViewById(R.id.tvTitle),
                view.findViewById(R.id.tvSubtitle),
                view.findViewById(R.id.toAuctionsButton));
    }
}
