/*
 * Builds a holder for a LinearLayout with two TextViews from one of two layouts: bindFirst looks
 * up first_text, bindSecond looks up first_text_minored, and both look up second_text. Each
 * records its path in variant as 1 or 2, and throws NullPointerException naming the first missing
 * id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.brasario.auctionplatform.R;

public final class TextPairBinding implements ViewBinding {
    // Tells which layout the binding was created from.
    public final int variant;
    public final LinearLayout rootView;
    public final TextView firstText;
    public final TextView secondText;

    public TextPairBinding(LinearLayout linearLayout, TextView firstText, TextView secondText, int variant) {
        this.variant = variant;
        this.rootView = linearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static TextPairBinding bindFirst(View view) {
        int missingId;
        // The first text is checked before the second, so when both are missing only the first id
        // is reported.
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, R.id.first_text);
        if (firstText != null) {
            @NonNull final TextView secondText = (TextView) ViewBindings.findChildViewById(view, R.id.second_text);
            if (secondText != null) {
                // The root is cast to LinearLayout; any other root type throws ClassCastException.
                return new TextPairBinding((LinearLayout) view, firstText, secondText, 1);
            } else {
                missingId = R.id.second_text;
            }
        } else {
            missingId = R.id.first_text;
        }
        // getResourceName gives a name of the form package:id/entry for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static TextPairBinding bindSecond(View view) {
        int missingId;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, R.id.first_text_minored);
        if (firstText != null) {
            @NonNull final TextView secondText = (TextView) ViewBindings.findChildViewById(view, R.id.second_text);
            if (secondText != null) {
                return new TextPairBinding((LinearLayout) view, firstText, secondText, 2);
            } else {
                missingId = R.id.second_text;
            }
        } else {
            missingId = R.id.first_text_minored;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        // Every case returns rootView, so variant does not change the result; neither factory
        // method sets 0.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
