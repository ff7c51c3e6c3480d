package nl.brasario.auctionplatform.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/include_favorite_button.xml: the heart check box, the overlay that
 * takes its clicks and the button around both. The include that holds it takes the id check_box,
 * so the check box is looked up under the button, not from the root.
 */
public final class IncludeFavoriteButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout favoriteButton;
    public final CheckBox checkBox;
    public final View checkBoxOverlay;

    private IncludeFavoriteButtonBinding(FrameLayout rootView, FrameLayout favoriteButton,
            CheckBox checkBox, View checkBoxOverlay) {
        this.rootView = rootView;
        this.favoriteButton = favoriteButton;
        this.checkBox = checkBox;
        this.checkBoxOverlay = checkBoxOverlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IncludeFavoriteButtonBinding bind(View view) {
        FrameLayout favoriteButton = view.findViewById(R.id.favorite_button);
        return new IncludeFavoriteButtonBinding(
                (FrameLayout) view,
                favoriteButton,
                favoriteButton.findViewById(R.id.check_box),
                favoriteButton.findViewById(R.id.check_box_overlay));
    }
}
