/*
 * Wraps a layout whose root is itself the text view, exposing that view under two names.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/html_text.xml: the single text view is the root.
 */
public final class HtmlTextBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView htmlText;

    private HtmlTextBinding(TextView rootView) {
        this.rootView = rootView;
        // htmlText and rootView are the same object, so any change made through either field
        // affects one view.
        this.htmlText = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static HtmlTextBinding bind(View view) {
        return new HtmlTextBinding((TextView) view);
    }
}
