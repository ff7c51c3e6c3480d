/*
 * Binds the test screen's root: inflate creates the layout detached, and bind finds the toolbar,
 * the logo and the navigation container by id under the root LinearLayout.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/test_screen_activity.xml: the toolbar, the logo above the screens and
 * the nav host of the test screens.
 */
public final class TestScreenActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ImageView logo;
    public final FragmentContainerView navHostFragment;

    private TestScreenActivityBinding(LinearLayout rootView, Toolbar toolbar, ImageView logo,
            FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logo = logo;
        this.navHostFragment = navHostFragment;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TestScreenActivityBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout params are dropped and the caller decides
        // where the view goes.
        return bind(inflater.inflate(R.layout.test_screen_activity, null, false));
    }

    /**
     * The id nav_host_fragment maps to navHostFragment. The cast requires the root to be a
     * LinearLayout, and an id the layout lacks leaves its field null.
     */
    public static TestScreenActivityBinding bind(View view) {
        return new TestScreenActivityBinding(
                (LinearLayout) view,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.logo),
                view.findViewById(R.id.nav_host_fragment));
    }
}
