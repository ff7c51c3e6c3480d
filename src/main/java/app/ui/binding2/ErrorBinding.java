/*
 * Wraps the error_view frame so callers can set the message through the error field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/error_view.xml: a frame holding one message text (id error).
 */
public final class ErrorBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView error;

    private ErrorBinding(FrameLayout rootView, TextView error) {
        this.rootView = rootView;
        this.error = error;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent, so the frame gets no container layout params until it is added to
     * one.
     */
    public static ErrorBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.error_view, null, false));
    }

    /**
     * The cast throws unless the root is a FrameLayout. A missing error id leaves error null.
     */
    public static ErrorBinding bind(View view) {
        return new ErrorBinding((FrameLayout) view, view.findViewById(R.id.error));
    }
}
