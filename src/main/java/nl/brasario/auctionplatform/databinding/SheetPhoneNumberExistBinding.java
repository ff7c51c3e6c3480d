/*
 * Binds the phone-number-exists sheet: inflate creates the layout and attaches it if asked, and
 * bind maps the four view ids onto typed fields. The field names give the buttons' roles, while
 * the layout ids call them positive, negative and neutral.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/sheet_phone_number_exist.xml: the message and the use-anyway, log-in
 * and close buttons of the phone-number-exists sheet.
 */
public final class SheetPhoneNumberExistBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView message;
    public final Button useAnywayButton;
    public final Button loginButton;
    public final Button closeButton;

    private SheetPhoneNumberExistBinding(LinearLayout rootView, TextView message, Button useAnywayButton,
            Button loginButton, Button closeButton) {
        this.rootView = rootView;
        this.message = message;
        this.useAnywayButton = useAnywayButton;
        this.loginButton = loginButton;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SheetPhoneNumberExistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the sheet's own root, which bind casts to
        // LinearLayout. Attaching is done by hand afterwards, so parent still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.sheet_phone_number_exist, parent, false);
        // With attachToParent true, parent must not be null, or the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SheetPhoneNumberExistBinding bind(View view) {
        return new SheetPhoneNumberExistBinding(
                (LinearLayout) view,
                view.findViewById(R.id.phoneNumberExistMessage),
                view.findViewById(R.id.phoneNumberExistPositiveButton),
                view.findViewById(R.id.phoneNumberExistNegativeButton),
                view.findViewById(R.id.phoneNumberExistNeutralButton));
    }
}
