/*
 * Gives the categories screen its list. Because the RecyclerView is the layout's root, bind needs
 * no lookup, and recycler is the same object as getRoot().
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_categories.xml: the categories list, which is the root.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recycler;

    private FragmentCategoriesBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.recycler = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentCategoriesBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not applied until the caller attaches
        // it.
        return bind(inflater.inflate(R.layout.fragment_categories, null, false));
    }

    public static FragmentCategoriesBinding bind(View view) {
        return new FragmentCategoriesBinding((RecyclerView) view);
    }
}
