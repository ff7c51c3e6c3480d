package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.G_2;

import com.brasario.components.ui.consentswitch.ConsentSwitchComponent;

import P1.i_2;
import consent.ConsentItem;
import nl.brasario.auctionplatform.features.consent.details.ConsentDetailsViewModel;

/**
 * Binds five consent switches to five observable fields of ConsentDetailsViewModel. Bits 1, 2, 4,
 * 8 and 16 mark a change in observable slots 0 to 4, bit 64 is the full refresh set by M(), and
 * bit 32 is part of every mask tested in I().
 */
public final class ConsentSwitchesBinding extends i_2 {
    @NonNull
    public final ConsentSwitchComponent fifthSwitch;
    @NonNull
    public final ConsentSwitchComponent firstSwitch;
    @NonNull
    public final ConsentSwitchComponent fourthSwitch;
    public long mDirtyFlags;
    public ConsentDetailsViewModel viewModel;
    @NonNull

    public final ConsentSwitchComponent secondSwitch;
    @NonNull
    public final ConsentSwitchComponent thirdSwitch;

    public ConsentSwitchesBinding(@NonNull View view) {
        // The 5 matches the observable slots 0 to 4 registered through X in I(); keep the two in
        // step.
        super(5, view, null);

        // Index 0 is the root LinearLayout; the five switches sit at indices 1 to 5.
        Object[] switch6Included = i_2.O(view, 6, null, null);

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
        // M() at the end of the constructor replaces this with 64.
        this.mDirtyFlags = -1L;
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.thirdSwitch.setTag(null);
        this.fourthSwitch.setTag(null);
        this.fifthSwitch.setTag(null);
        @NonNull final LinearLayout linearLayout = (LinearLayout) switch6Included[0];
        linearLayout.setTag(null);
        V(view);
        M();
    }

    @Override
    public final void I() {
        long j;
        ConsentItem consentItem;
        ConsentItem consentItem2;
        ConsentItem consentItem3;
        ConsentItem consentItem4;
        ConsentItem consentItem5;
        // Flags are read and cleared under the lock, so a change reported while this pass runs
        // sets its bit again for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        @Nullable final ConsentDetailsViewModel consentDetailsViewModel = this.viewModel;
        // Each switch mask is 96 plus one slot bit, e.g. 97 = 64 + 32 + 1 for slot 0, so a full
        // refresh rebinds all five switches.
        long j2 = 127 & j;
        consentItem = null;
        if ((j & 127) != 0) {
            if ((j & 97) != 0) {
                // With no view model every item is null, and that null is still passed to setData.
                G_2 functionalConsent = consentDetailsViewModel != null ? consentDetailsViewModel.functionalConsent : null;
                X(0, functionalConsent);
                consentItem2 = functionalConsent != null ? (ConsentItem) functionalConsent.d() : null;
            } else {
                consentItem2 = null;
            }
            if ((j & 98) != 0) {
                G_2 socialMediaConsent = consentDetailsViewModel != null ? consentDetailsViewModel.socialMediaConsent : null;
                X(1, socialMediaConsent);
                consentItem3 = socialMediaConsent != null ? (ConsentItem) socialMediaConsent.d() : null;
            } else {
                consentItem3 = null;
            }
            if ((j & 100) != 0) {
                G_2 analyticsConsent = consentDetailsViewModel != null ? consentDetailsViewModel.analyticsConsent : null;
                X(2, analyticsConsent);
                consentItem4 = analyticsConsent != null ? (ConsentItem) analyticsConsent.d() : null;
            } else {
                consentItem4 = null;
            }
            if ((j & 104) != 0) {
                G_2 uiState = consentDetailsViewModel != null ? consentDetailsViewModel.uiState : null;
                X(3, uiState);
                consentItem5 = uiState != null ? (ConsentItem) uiState.d() : null;
            } else {
                consentItem5 = null;
            }
            if ((j2 & 112) != 0) {
                G_2 marketingConsent = consentDetailsViewModel != null ? consentDetailsViewModel.marketingConsent : null;
                X(4, marketingConsent);
                if (marketingConsent != null) {
                    consentItem = (ConsentItem) marketingConsent.d();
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
    public final boolean L() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void M() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        S();
    }

    @Override
    public final boolean Q(int i, int i2, Object obj) {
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
     * Slot 2 change; sets bit 4, which the mask 100 in I() picks up.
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

    public final boolean onChangeFirst(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeFourth(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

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
