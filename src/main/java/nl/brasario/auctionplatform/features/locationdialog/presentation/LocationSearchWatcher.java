/*
 * Forwards each edit of a search field to the city search. On every text change it passes the
 * field's full current text, not only the changed span, to the dialog's
 * LocationViewModel.getAutoCompleteCity. The before and after callbacks do nothing.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation;

import android.text.Editable;
import android.text.TextWatcher;

public final class LocationSearchWatcher implements TextWatcher {
    public final LocationDialog dialog;

    public LocationSearchWatcher(LocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        LocationViewModel locationViewModel = this.dialog.getLocationViewModel();
        String string = String.valueOf(charSequence);
        locationViewModel.getAutoCompleteCity(string);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
