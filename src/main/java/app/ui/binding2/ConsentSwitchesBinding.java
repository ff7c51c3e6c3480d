/*
 * Maps a LinearLayout root and five ConsentSwitchComponent children, then on each rebind reads
 * LiveData items from a ConsentDetailsViewModel and hands each to its switch. setViewModel() and
 * invalidateAll() set dirty bits and request a rebind, and onFieldChange(), called when a
 * registered LiveData changes, sets that slot's bit. executeBindings() copies and clears the flags
 * under the lock, re-registers and reads only the affected LiveData, and calls setData on the
 * matching switches.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.brasario.components.ui.consentswitch.ConsentSwitchComponent;

import androidx.databinding.ViewDataBinding;
import consent.ConsentItem;
import nl.brasario.auctionplatform.features.consent.details.ConsentDetailsViewModel;

/**
 * Binds five consent switches to five observable fields of ConsentDetailsViewModel. Bits 1, 2, 4,
 * 8 and 16 mark a change in observable slots 0 to 4, bit 64 is the full refresh set by invalidateAll(), and
 * bit 32, set by setViewModel(), is part of every mask tested in executeBindings().
 */
public final class ConsentSwitchesBinding extends ViewDataBinding {
    @NonNull
    public final ConsentSwitchComponent fifthSwitch;
    @NonNull
    public final ConsentSwitchComponent firstSwitch;
    @NonNull
    public final ConsentSwitchComponent fourthSwitch;
    /**
     * Every read and write is inside synchronized(this); executeBindings() swaps it to 0 and works
     * from the copy, so bits set during a rebind wait for the next one.
     */
    public long mDirtyFlags;
    /**
     * Read without the lock in executeBindings(); a null model gives null items to every switch
     * that is rebound.
     */
    protected ConsentDetailsViewModel mViewModel;
    @NonNull

    public final ConsentSwitchComponent secondSwitch;
    @NonNull
    public final ConsentSwitchComponent thirdSwitch;

    public ConsentSwitchesBinding(@NonNull View view) {
        // The 5 matches the observable slots 0 to 4 registered through updateLiveDataRegistration in executeBindings(); keep the two in
        // step.
        super(null, view, 5);

        // No id map is passed, so the array is filled from the layout's binding tags; 6 covers the
        // root at index 0 and the switches at 1 to 5.
        Object[] switch6Included = ViewDataBinding.mapBindings(null, view, 6, null, null);

        // Indices do not follow field order: first is 3, second 2, third 4, fourth 1, fifth 5.
        @NonNull final ConsentSwitchComponent firstSwitch = (ConsentSwitchComponent) switch6Included[3];
        @NonNull final ConsentSwitchComponent secondSwitch = (ConsentSwitchComponent) switch6Included[2];
        @NonNull final ConsentSwitchComponent thirdSwitch = (ConsentSwitchComponent) switch6Included[4];
        @NonNull final ConsentSwitchComponent fourthSwitch = (ConsentSwitchComponent) switch6Included[1];
        @NonNull final ConsentSwitchComponent fifthSwitch = (ConsentSwitchComponent) switch6Included[5];
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.fifthSwitch = fifthSwitch;
        // invalidateAll() at the end of the constructor replaces this with 64.
        this.mDirtyFlags = -1L;
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.thirdSwitch.setTag(null);
        this.fourthSwitch.setTag(null);
        this.fifthSwitch.setTag(null);
        @NonNull final LinearLayout linearLayout = (LinearLayout) switch6Included[0];
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        ConsentItem consentItem;
        ConsentItem consentItem2;
        ConsentItem consentItem3;
        ConsentItem consentItem4;
        ConsentItem consentItem5;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        @Nullable final ConsentDetailsViewModel consentDetailsViewModel = this.mViewModel;
        // Keeps only the seven known bits; the marketing test uses j2, which gives the same result
        // as j for mask 112.
        long j2 = 127 & j;
        consentItem = null;
        // When none of the seven bits is set, all five items stay null and no switch is touched,
        // because every later mask lies within 127.
        if ((j & 127) != 0) {
            // 97 = 64 + 32 + 1: a full refresh, a new view model or a change in slot 0.
            if ((j & 97) != 0) {
                // With a null view model the LiveData is null, slot 0 is registered with null,
                // dropping any earlier observed LiveData, and the switch gets null.
                LiveData functionalConsent = consentDetailsViewModel != null ? consentDetailsViewModel.getFunctionalConsent() : null;
                // Registering on each pass keeps the observed LiveData in step with the current
                // view model; a later value change returns through onFieldChange with i = 0.
                updateLiveDataRegistration(0, functionalConsent);
                consentItem2 = functionalConsent != null ? (ConsentItem) functionalConsent.getValue() : null;
            } else {
                consentItem2 = null;
            }
            if ((j & 98) != 0) {
                LiveData socialMediaConsent = consentDetailsViewModel != null ? consentDetailsViewModel.getSocialMediaConsent() : null;
                updateLiveDataRegistration(1, socialMediaConsent);
                consentItem3 = socialMediaConsent != null ? (ConsentItem) socialMediaConsent.getValue() : null;
            } else {
                consentItem3 = null;
            }
            if ((j & 100) != 0) {
                LiveData analyticsConsent = consentDetailsViewModel != null ? consentDetailsViewModel.getAnalyticsConsent() : null;
                updateLiveDataRegistration(2, analyticsConsent);
                consentItem4 = analyticsConsent != null ? (ConsentItem) analyticsConsent.getValue() : null;
            } else {
                consentItem4 = null;
            }
            if ((j & 104) != 0) {
                // Slot 3 comes from getUiState(); its value is also cast to ConsentItem and goes
                // to fourthSwitch.
                LiveData uiState = consentDetailsViewModel != null ? consentDetailsViewModel.getUiState() : null;
                updateLiveDataRegistration(3, uiState);
                consentItem5 = uiState != null ? (ConsentItem) uiState.getValue() : null;
            } else {
                consentItem5 = null;
            }
            if ((j2 & 112) != 0) {
                LiveData marketingConsent = consentDetailsViewModel != null ? consentDetailsViewModel.getMarketingConsent() : null;
                updateLiveDataRegistration(4, marketingConsent);
                // consentItem was set to null above, so only a non-null LiveData needs handling
                // here.
                if (marketingConsent != null) {
                    consentItem = (ConsentItem) marketingConsent.getValue();
                }
            } else {
                consentItem = null;
            }
        } else {
            consentItem = null;
            consentItem2 = null;
            consentItem3 = null;
            consentItem4 = null;
            consentItem5 = null;
        }
        // Switch order differs from slot order: slot 2 (analytics) feeds firstSwitch, slot 0
        // secondSwitch, slot 4 thirdSwitch, slot 3 fourthSwitch and slot 1 fifthSwitch.
        if ((j & 100) != 0) {
            this.firstSwitch.setData(consentItem4);
        }
        if ((j & 97) != 0) {
            this.secondSwitch.setData(consentItem2);
        }
        if ((j & 112) != 0) {
            this.thirdSwitch.setData(consentItem);
        }
        if ((j & 104) != 0) {
            this.fourthSwitch.setData(consentItem5);
        }
        if ((j & 98) != 0) {
            this.fifthSwitch.setData(consentItem3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 alone passes every mask in executeBindings(), e.g. 64 & 97 = 64, so all five
            // switches are rebound.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    public ConsentDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Rebinds all five switches to the new view model's items.
     */
    public void setViewModel(@Nullable ConsentDetailsViewModel viewModel) {
        // Assigned before the flag and the rebind request, so the next executeBindings() reads the
        // new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 32 is in every mask, so the next rebind re-registers all five LiveData against the
            // new model.
            this.mDirtyFlags |= 32;
        }
        requestRebind();
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * i is the slot given to updateLiveDataRegistration and i2 the field id; only i2 == 0 counts
     * as a change. Returning true makes ViewDataBinding schedule a rebind. Slots 0 to 3 go to
     * helpers, and slot 4 sets bit 16 inline.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeFirst(i2);
        }
        if (i == 1) {
            return onChangeSecond(i2);
        }
        if (i == 2) {
            return onChangeThird(i2);
        }
        if (i == 3) {
            return onChangeFourth(i2);
        }
        // Only slots 0 to 4 are registered, so any other slot is refused.
        if (i != 4) {
            return false;
        }
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 2 change; sets bit 4, which the mask 100 in executeBindings() picks up.
     */
    public final boolean onChangeThird(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 0 (functional consent); bit 1 is in mask 97, which feeds secondSwitch.
     */
    public final boolean onChangeFirst(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 3; bit 8 is in mask 104, which feeds fourthSwitch.
     */
    public final boolean onChangeFourth(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 1 (social media consent); bit 2 is in mask 98, which feeds fifthSwitch.
     */
    public final boolean onChangeSecond(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }
}
