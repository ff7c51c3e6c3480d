/*
 * Holds the search screen's views as typed fields, so the screen reads them without searching the
 * tree. inflate builds the layout, and bind casts the LinearLayout root and looks up the app bar,
 * the search component, the button, the toggle, the pager and the suggestion list once each. Each
 * looked-up field is null when its id is absent from the layout, and only the root cast can throw.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brasario.components.ui.search.SearchComponent;
import com.brasario.components.ui.toggle.ToggleComponent;
import com.google.android.material.appbar.AppBarLayout;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_search.xml: the app bar with the search field, its button
 * and the popular/history toggle, the pager of those two pages and the suggestion list over it.
 */
public final class FragmentSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final SearchComponent searchComponent;
    public final Button button;
    public final ToggleComponent toggleComponent;
    public final ViewPager2 viewPager;
    public final RecyclerView sectionList;

    private FragmentSearchBinding(LinearLayout rootView, AppBarLayout appBar, SearchComponent searchComponent,
            Button button, ToggleComponent toggleComponent, ViewPager2 viewPager, RecyclerView sectionList) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.searchComponent = searchComponent;
        this.button = button;
        this.toggleComponent = toggleComponent;
        this.viewPager = viewPager;
        this.sectionList = sectionList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not applied here and the
        // caller attaches the root.
        return bind(inflater.inflate(R.layout.fragment_search, null, false));
    }

    public static FragmentSearchBinding bind(View view) {
        // Every lookup starts from the root and searches all of its descendants. Views nested in
        // the app bar, such as the search component and the button, are found without going
        // through appBar first.
        return new FragmentSearchBinding(
                (LinearLayout) view,
                view.findViewById(R.id.appBar),
                view.findViewById(R.id.searchComponent),
                view.findViewById(R.id.button),
                view.findViewById(R.id.toggleComponent),
                view.findViewById(R.id.viewPager),
                view.findViewById(R.id.sectionList));
    }
}
