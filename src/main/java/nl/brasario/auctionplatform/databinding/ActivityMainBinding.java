/*
 * Holds typed references to the main activity's views, so later code reads fields instead of
 * searching the tree. inflate builds the layout and hands it to bind, which casts the root and
 * looks up the nav host, the bottom navigation and the reward counter once each. container and
 * rootView are the same ConstraintLayout.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.reward.RewardComponent;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/activity_main.xml: the root ConstraintLayout (id container), the nav
 * host, the bottom navigation and the reward counter.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final FragmentContainerView navHostFragment;
    public final BottomNavigationView bottomNavigationView;
    public final RewardComponent reward;

    private ActivityMainBinding(ConstraintLayout rootView, FragmentContainerView navHostFragment,
            BottomNavigationView bottomNavigationView, RewardComponent reward) {
        this.rootView = rootView;
        this.container = rootView;
        this.navHostFragment = navHostFragment;
        this.bottomNavigationView = bottomNavigationView;
        this.reward = reward;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout_ attributes are not
        // applied here, and the caller must put getRoot() into a window or parent itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View view) {
        // A lookup that finds no view leaves its field null without an error; only the root cast
        // throws, with ClassCastException when the root is not a ConstraintLayout.
        return new ActivityMainBinding(
                (ConstraintLayout) view,
                view.findViewById(R.id.nav_host_fragment),
                view.findViewById(R.id.bottomNavigationView),
                view.findViewById(R.id.reward));
    }
}
