/*
 * Keeps direct references to the root and the three children of one price stat row, looked up by
 * id once. inflate builds the row from its layout and then calls bind, and bind wraps an already
 * inflated row. Both end in the constructor, which only stores the views.
 */
package pricestat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/include_price_stat.xml, one figure of the bid panel's stats: its
 * label, its value and the divider before it.
 */
public final class PriceStatBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View divider;
    public final TextView label;
    public final TextView value;

    public PriceStatBinding(ConstraintLayout rootView, View divider, TextView label, TextView value) {
        this.rootView = rootView;
        this.divider = divider;
        this.label = label;
        this.value = value;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PriceStatBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params. The row is attached afterwards, and only
        // when asked. With attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.include_price_stat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PriceStatBinding bind(View view) {
        // The root is cast to ConstraintLayout, so a root of any other type throws
        // ClassCastException. An id the layout lacks leaves that field null instead of throwing.
        return new PriceStatBinding(
                (ConstraintLayout) view,
                view.findViewById(R.id.statDivider),
                view.findViewById(R.id.statLabel),
                view.findViewById(R.id.statValue));
    }
}
