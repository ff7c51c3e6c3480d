package nl.brasario.auctionplatform.features.locationdialog.presentation;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.g_2;

public final class LocationSearchWatcher implements TextWatcher {
    public final LocationDialog dialog;

    public LocationSearchWatcher(LocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        LocationViewModel locationViewModel = this.dialog.getLocationViewModel();
        String string = String.valueOf(charSequence);
        kotlinx.coroutines.a_2.g(g_2.o(locationViewModel), null, null, new LocationViewModel$searchQuery$1(locationViewModel, string, null), 3);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
