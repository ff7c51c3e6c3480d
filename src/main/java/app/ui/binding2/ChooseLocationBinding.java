package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_action_button.xml: the button to choose another location.
 */
public final class ChooseLocationBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button chooseAnotherLocation;

    private ChooseLocationBinding(FrameLayout rootView, Button chooseAnotherLocation) {
        this.rootView = rootView;
        this.chooseAnotherLocation = chooseAnotherLocation;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ChooseLocationBinding bind(View view) {
        return new ChooseLocationBinding((FrameLayout) view, view.findViewById(R.id.chooseAnotherLocation));
    }
}
