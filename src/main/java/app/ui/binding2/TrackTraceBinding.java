/*
 * Holds the track-and-trace text and the shipping button of an included order layout. There is no
 * inflate, so bind works on a view the including layout already created.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/include_order_track_trace.xml: the track and trace code and the
 * button that opens the tracking page.
 */
public final class TrackTraceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvText2;
    public final MaterialButton btnShipping;

    private TrackTraceBinding(LinearLayout rootView, TextView tvText2, MaterialButton btnShipping) {
        this.rootView = rootView;
        this.tvText2 = tvText2;
        this.btnShipping = btnShipping;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TrackTraceBinding bind(View view) {
        // Both lookups go unchecked, so a missing tvText2 or btnShipping leaves that field null.
        // The root must be a LinearLayout for the cast to succeed.
        return new TrackTraceBinding(
                (LinearLayout) view,
                view.findViewById(R.id.tvText2),
                view.findViewById(R.id.btnShipping));
    }
}
