/*
 * Holds the title and list views of the score-list layout, made either by inflate, which builds
 * the layout with no parent, or by bind over a view inflated elsewhere.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/score_list.xml: a title above a list of score facts.
 */
public final class ScoreListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    private ScoreListBinding(LinearLayout rootView, TextView titleView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ScoreListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.score_list, null, false));
    }

    /**
     * The lookups use findViewById without a check, so a missing id leaves that field null rather
     * than throwing here. The root must be a LinearLayout or the cast throws.
     */
    public static ScoreListBinding bind(View view) {
        return new ScoreListBinding(
                (LinearLayout) view,
                view.findViewById(R.id.titleView),
                view.findViewById(R.id.recyclerView));
    }
}
