/*
 * Binds an inbox message row: inflate builds the layout without a parent, and bind looks up the
 * two text views by id beneath the root LinearLayout.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_inbox_message.xml: a message's title and the date it was sent.
 */
public final class ItemInboxMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView messageTitle;
    public final TextView messageDate;

    private ItemInboxMessageBinding(LinearLayout rootView, TextView messageTitle, TextView messageDate) {
        this.rootView = rootView;
        this.messageTitle = messageTitle;
        this.messageDate = messageDate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemInboxMessageBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes have nothing to resolve against and
        // the row stays unattached until the caller adds it somewhere.
        return bind(inflater.inflate(R.layout.item_inbox_message, null, false));
    }

    public static ItemInboxMessageBinding bind(View view) {
        return new ItemInboxMessageBinding(
                (LinearLayout) view,
                view.findViewById(R.id.messageTitle),
                view.findViewById(R.id.messageDate));
    }
}
