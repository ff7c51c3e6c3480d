/*
 * Keeps an address form in step with an AddressViewModel through data binding. Each of the view
 * model's eleven LiveData fields owns one dirty bit, numbered by its local field id. Bit 0x800
 * marks a new view model and bit 0x1000 a full rebind. When a LiveData changes, onFieldChange
 * routes to an onChangeViewModel handler that sets that field's bit, and the base class schedules
 * executeBindings. That pass snapshots and clears the flags, rereads only the fields whose masks
 * match and writes them into the views. Text typed into four inputs flows back through the
 * listener objects attached to them, and flag updates after construction hold the binding's
 * monitor.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasario.models.common.address.Country;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import bindings.IncludeSaveButtonsBinding;
import includes.ListStateBinding;

import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel;

import uitext.UiText;
import ui.util.ViewUtils;

public final class AddressFormBindingImpl extends AddressFormBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Listener objects used for two-way text. The watchers, indexes 0 and 1, go on
     * addressLineThreeInput and postalCodeInput. The callbacks, indexes 0 and 1, go on
     * houseNrInput and addressLineOneInput. All four are attached in executeBindings.
     */
    public final AddressTextWatcher mFirstLineandroidTextAttrChanged = new AddressTextWatcher(this, 0);
    /**
     * Index 0 callback: it copies houseNrInput's text into the view model's addressLineTwoInput.
     */
    public final AddressTextCallback mCallback25 = new AddressTextCallback(this, 0);
    public final AddressTextWatcher mSecondLineandroidTextAttrChanged = new AddressTextWatcher(this, 1);
    /**
     * Index 1 callback: it copies addressLineOneInput's text into the view model's
     * addressLineOneInput.
     */
    public final AddressTextCallback mCallback26 = new AddressTextCallback(this, 1);
    /**
     * Starts with every bit set; invalidateAll() in the constructor narrows it to 0x1000.
     */
    public long mDirtyFlags = -1L;
    /**
     * These four layouts are not passed to the superclass. They are held here so executeBindings
     * can set error text and the enabled state on them.
     */
    public final TextInputLayout addressLineThreeLayout;
    public final TextInputLayout postalCodeLayout;
    public final TextInputLayout addressLineTwoLayout;
    public final TextInputLayout addressLineOneLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these ids fill slots 12 to 14 of the 15-slot array. The constructor reads
        // them as the save buttons row, the error state and the progress indicator.
        sViewsWithIds.put(2131428640, 12);
        sViewsWithIds.put(2131427968, 13);
        sViewsWithIds.put(2131428349, 14);
    }

    public AddressFormBindingImpl(View view) {
        // mapBindings walks the view tree once and fills a 15-slot array, with slot 0 the root
        // FrameLayout. No binding component and no included-layout table are given, so the two
        // includes are bound by hand in the constructor.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds));
    }

    private AddressFormBindingImpl(View view, Object[] bindings) {
        // Slots 12 and 13 may be empty. In that case the save row and error state bindings passed up
        // are null.
        super(null, view, (TextInputEditText) bindings[11], (TextView) bindings[3],
                bindings[13] != null ? ListStateBinding.bind((View) bindings[13]) : null,
                (TextInputEditText) bindings[7], (CircularProgressIndicator) bindings[14],
                (TextInputEditText) bindings[5],
                bindings[12] != null ? IncludeSaveButtonsBinding.bind((View) bindings[12]) : null,
                (TextInputEditText) bindings[9], (LinearLayout) bindings[1], (TextView) bindings[2]);
        // Each view found through its binding tag has that tag cleared before the root tag is set.
        this.addressLineThreeInput.setTag(null);
        this.countryErrorText.setTag(null);
        this.houseNrInput.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Slots 10, 4, 6 and 8 must hold TextInputLayouts. Otherwise the cast throws
        // ClassCastException while the binding is built.
        this.addressLineThreeLayout = (TextInputLayout) bindings[10];
        this.addressLineThreeLayout.setTag(null);
        this.postalCodeLayout = (TextInputLayout) bindings[4];
        this.postalCodeLayout.setTag(null);
        this.addressLineTwoLayout = (TextInputLayout) bindings[6];
        this.addressLineTwoLayout.setTag(null);
        this.addressLineOneLayout = (TextInputLayout) bindings[8];
        this.addressLineOneLayout.setTag(null);
        this.postalCodeInput.setTag(null);
        this.addressLineOneInput.setTag(null);
        this.successLayout.setTag(null);
        this.tvCountryPicker.setTag(null);
        // invalidateAll() sets the full-rebind bit, so the first pass fills every view and attaches the
        // listeners.
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Sets the view model bit 0x800, which every field mask contains, so the next pass rereads
     * every value from the new view model.
     */
    @Override
    public void setViewModel(AddressViewModel viewModel) {
        // The field is stored before the flag is set, so a pass that runs after the flag is seen
        // also reads the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        // requestRebind schedules executeBindings rather than running it at once. Several changes
        // in a row can therefore share one pass.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step. A change that arrives while the pass
        // runs sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view model is read once for the whole pass. When it is null, each registration below
        // is given null and each value stays at its default.
        AddressViewModel viewModel = this.mViewModel;
        // These defaults stand for a missing view model or LiveData: false for loading, and null
        // for every text and error, which are still written to the views.
        boolean isLoadingValue = false;
        UiText addressLineThreeErrorValue = null;
        String countryName = null;
        String addressLineThree = null;
        String addressLineTwo = null;
        UiText addressLineOneErrorValue = null;
        String addressLineOne = null;
        String postalCode = null;
        UiText addressLineTwoErrorValue = null;
        UiText countryErrorValue = null;
        UiText postalCodeErrorValue = null;
        // 0x1FFF covers bits 0 to 12, so this outer check fails only when no flag is set. Each
        // inner mask is the field's own bit plus 0x800 and 0x1000. A new view model or a full
        // rebind therefore rereads every field.
        if ((0x1FFFL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x1801L) != 0L) {
                // Registering again on every read moves the observer to a new LiveData after a
                // view model change. Passing null drops the old observer.
                androidx.lifecycle.LiveData countryError = viewModel != null ? viewModel.countryError : null;
                // The first argument is the field id that onFieldChange later receives for this value. It must
                // agree with the field's bit in the mask.
                updateLiveDataRegistration(0, countryError);
                if (countryError != null) {
                    countryErrorValue = (UiText) countryError.getValue();
                }
            }
            // Worked case: the postal code error changes, and onChangeViewModelPostalCodeError
            // sets 0x2. Then 0x1802 & 0x2 is nonzero while every other mask misses. Only this
            // block rereads, and only postalCodeLayout gets new error text below.
            if ((dirtyFlags & 0x1802L) != 0L) {
                androidx.lifecycle.LiveData postalCodeError = viewModel != null ? viewModel.postalCodeError : null;
                updateLiveDataRegistration(1, postalCodeError);
                if (postalCodeError != null) {
                    postalCodeErrorValue = (UiText) postalCodeError.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                androidx.lifecycle.LiveData countryInput = viewModel != null ? viewModel.countryInput : null;
                updateLiveDataRegistration(2, countryInput);
                // A null LiveData and a null Country both leave countryName null. That null is
                // then written to tvCountryPicker.
                Country country = countryInput != null ? (Country) countryInput.getValue() : null;
                if (country != null) {
                    countryName = country.getName();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                androidx.lifecycle.LiveData addressLineThreeInput = viewModel != null ? viewModel.addressLineThreeInput : null;
                updateLiveDataRegistration(3, addressLineThreeInput);
                if (addressLineThreeInput != null) {
                    addressLineThree = (String) addressLineThreeInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                androidx.lifecycle.LiveData postalCodeInput = viewModel != null ? viewModel.postalCodeInput : null;
                updateLiveDataRegistration(4, postalCodeInput);
                if (postalCodeInput != null) {
                    postalCode = (String) postalCodeInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                androidx.lifecycle.LiveData addressLineOneInput = viewModel != null ? viewModel.addressLineOneInput : null;
                updateLiveDataRegistration(5, addressLineOneInput);
                if (addressLineOneInput != null) {
                    addressLineOne = (String) addressLineOneInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                androidx.lifecycle.LiveData addressLineTwoInput = viewModel != null ? viewModel.addressLineTwoInput : null;
                updateLiveDataRegistration(6, addressLineTwoInput);
                if (addressLineTwoInput != null) {
                    addressLineTwo = (String) addressLineTwoInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                androidx.lifecycle.LiveData addressLineOneError = viewModel != null ? viewModel.addressLineOneError : null;
                updateLiveDataRegistration(7, addressLineOneError);
                if (addressLineOneError != null) {
                    addressLineOneErrorValue = (UiText) addressLineOneError.getValue();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                androidx.lifecycle.LiveData addressLineThreeError = viewModel != null ? viewModel.addressLineThreeError : null;
                updateLiveDataRegistration(8, addressLineThreeError);
                if (addressLineThreeError != null) {
                    addressLineThreeErrorValue = (UiText) addressLineThreeError.getValue();
                }
            }
            if ((dirtyFlags & 0x1A00L) != 0L) {
                androidx.lifecycle.LiveData isLoading = viewModel != null ? viewModel.isLoading : null;
                updateLiveDataRegistration(9, isLoading);
                // safeUnbox turns a null Boolean into false. A missing or unset loading value
                // therefore leaves the two layouts enabled.
                isLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x1C00L) != 0L) {
                androidx.lifecycle.LiveData addressLineTwoError = viewModel != null ? viewModel.addressLineTwoError : null;
                updateLiveDataRegistration(10, addressLineTwoError);
                if (addressLineTwoError != null) {
                    addressLineTwoErrorValue = (UiText) addressLineTwoError.getValue();
                }
            }
        }
        // TextViewBindingAdapter.setText returns early when the new text equals the current text.
        // Text the user typed therefore comes back through the view model without being rewritten
        // into the input.
        if ((dirtyFlags & 0x1808L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLineThreeInput, addressLineThree);
        }
        // Listeners are attached only on a full rebind
        if ((dirtyFlags & 0x1000L) != 0L) {
            // A new view model needs no new listeners, because AddressTextCallback reads
            // owner.mViewModel each time it fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLineThreeInput, null, null, null, this.mFirstLineandroidTextAttrChanged);
            // houseNrInput is paired with the view model's addressLineTwoInput both ways. It is
            // filled from that LiveData below, and the index 0 callback writes back to it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.houseNrInput, null, null, null, this.mCallback25);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postalCodeInput, null, null, null, this.mSecondLineandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressLineOneInput, null, null, null, this.mCallback26);
        }
        // The country error goes to a plain TextView rather than to a layout's error. Its text and
        // its visibility are both driven by the same UiText.
        if ((dirtyFlags & 0x1801L) != 0L) {
            ViewUtils.bindText(this.countryErrorText, countryErrorValue);
            ViewUtils.setVisibleUnlessEmpty(this.countryErrorText, countryErrorValue);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.houseNrInput, addressLineTwo);
        }
        if ((dirtyFlags & 0x1A00L) != 0L) {
            // Only these two layouts follow the loading value. The postal code layout and the
            // line-two layout keep their enabled state.
            this.addressLineThreeLayout.setEnabled(!isLoadingValue);
            this.addressLineOneLayout.setEnabled(!isLoadingValue);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            ViewUtils.setErrorText(this.addressLineThreeLayout, addressLineThreeErrorValue);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            ViewUtils.setErrorText(this.postalCodeLayout, postalCodeErrorValue);
        }
        if ((dirtyFlags & 0x1C00L) != 0L) {
            ViewUtils.setErrorText(this.addressLineTwoLayout, addressLineTwoErrorValue);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            ViewUtils.setErrorText(this.addressLineOneLayout, addressLineOneErrorValue);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCodeInput, postalCode);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLineOneInput, addressLineOne);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountryPicker, countryName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the view model bit and the full-rebind bit.
            boolean retval = this.mDirtyFlags != 0;
            return retval;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1000 alone is enough for a full pass, because every mask tested in executeBindings
            // includes it.
            this.mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int bindingId) {
        boolean res;
        boolean result = true;
        // fieldId is the local id given to updateLiveDataRegistration, so case n handles the
        // LiveData registered as n. bindingId is passed to the handler as its own fieldId
        // argument.
        switch (fieldId) {
            case 0: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
                res = this.onChangeViewModelCountryError(bindingId);
                break;
            }
            case 1: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
                res = this.onChangeViewModelPostalCodeError(bindingId);
                break;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                res = this.onChangeViewModelCountryInput(bindingId);
                break;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                res = this.onChangeViewModelAddressLineThreeInput(bindingId);
                break;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                res = this.onChangeViewModelPostalCodeInput(bindingId);
                break;
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                res = this.onChangeViewModelAddressLineOneInput(bindingId);
                break;
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                res = this.onChangeViewModelAddressLineTwoInput(bindingId);
                break;
            }
            case 7: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
                res = this.onChangeViewModelAddressLineOneError(bindingId);
                break;
            }
            case 8: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
                res = this.onChangeViewModelAddressLineThreeError(bindingId);
                break;
            }
            case 9: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
                res = this.onChangeViewModelIsLoading(bindingId);
                break;
            }
            case 10: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
                res = this.onChangeViewModelAddressLineTwoError(bindingId);
                break;
            }
            // An unknown local id sets no flag and returns false, so no rebind follows.
            default: {
                result = false;
                res = result;
            }
        }
        return res;
    }

    /**
     * Each onChangeViewModel handler follows one pattern. Only id 0 sets the field's bit, under
     * the monitor, and returns true so the base class schedules a rebind. Any other id returns
     * false and leaves the flags alone. This one owns 0x80, for local field 7.
     */
    public final boolean onChangeViewModelAddressLineOneError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * 32 is 0x20, the bit of local field 5, and 0x1820 is the mask that rereads it.
     */
    public final boolean onChangeViewModelAddressLineOneInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * 8 is the bit of local field 3, and it refreshes addressLineThreeInput's text.
     */
    public final boolean onChangeViewModelAddressLineThreeInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x100 belongs to local field 8. The 0x1900 mask rereads it and sets addressLineThreeLayout's
     * error.
     */
    public final boolean onChangeViewModelAddressLineThreeError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 is local field 0, the country error.
     */
    public final boolean onChangeViewModelCountryError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 is local field 2, the selected country. It refreshes tvCountryPicker.
     */
    public final boolean onChangeViewModelCountryInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x400 is local field 10, and the 0x1C00 mask rereads it for addressLineTwoLayout.
     */
    private boolean onChangeViewModelAddressLineTwoError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * 64 is local field 6. It refreshes houseNrInput, which shows addressLineTwo.
     */
    public final boolean onChangeViewModelAddressLineTwoInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is local field 1, the postal code error.
     */
    public final boolean onChangeViewModelPostalCodeError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 is local field 4, the postal code text.
     */
    public final boolean onChangeViewModelPostalCodeInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x200 is local field 9. The 0x1A00 mask rereads it and toggles the enabled state.
     */
    public final boolean onChangeViewModelIsLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
}
