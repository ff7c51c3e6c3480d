/*
 * Wraps a single ExpandableBidLayout as a ViewBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.auction.ExpandableBidLayout;

public final class ExpandableBidBinding2 implements ViewBinding {
    public final ExpandableBidLayout expandableBid;

    public ExpandableBidBinding2(ExpandableBidLayout expandableBid) {
        this.expandableBid = expandableBid;
    }

    @Override
    public View getRoot() {
        // The wrapped layout is itself the root, so no container view is involved.
        return expandableBid;
    }
}
