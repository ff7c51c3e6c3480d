/*
 * Keeps seven switches in step with three LiveData of NotificationViewModel:
 * activeBidNotification, automaticAlarm and pushSubscriptions. The constructor finds the views and
 * calls invalidateAll(). setViewModel, invalidateAll and onFieldChange set dirty bits and request
 * a rebind. executeBindings() then reads only the LiveData whose bits are set, re-registers their
 * observers and updates just the switches tied to them. Data flows one way, from the view model
 * into the switches.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.brasario.models.user.profile.PushNotificationSubscriptions;

import nl.brasario.auctionplatform.features.profile.sections.notification.presentation.NotificationViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Bits: 1 is activeBidNotification, 2 is automaticAlarm, 4 is pushSubscriptions, 8 is the view
 * model, and 16 forces a full rebind.
 */
public final class NotificationSettingsBindingImpl extends NotificationSettingsBinding {
    /**
     * Maps view ids to indexes 8 to 13 for views found by id. The bound switches at 1 to 7 and the
     * root at 0 are found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    // One bit per observed field; bit 16 forces a full rebind.
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131428975, 8);
        sViewsWithIds.put(2131428977, 9);
        sViewsWithIds.put(2131427763, 10);
        sViewsWithIds.put(2131428498, 11);
        sViewsWithIds.put(2131428828, 12);
        sViewsWithIds.put(2131428497, 13);
    }

    public NotificationSettingsBindingImpl(View root) {
        // The 14 sizes the array mapBindings fills, indexes 0 to 13.
        this(null, root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private NotificationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SwitchCompat) bindings[4], (SwitchCompat) bindings[6], (SwitchCompat) bindings[5], (SwitchCompat) bindings[3], (Button) bindings[10], (View) bindings[13], (Group) bindings[11], (SwitchCompat) bindings[1], (SwitchCompat) bindings[7], (LinearLayout) bindings[12], (SwitchCompat) bindings[2]);
        // Clears the binding tags on the seven switches and the root once they are found.
        this.favoriteAuctionsAlarmsSwitch.setTag(null);
        this.favoriteAuctionsPushSwitch.setTag(null);
        this.newsletterSwitch.setTag(null);
        this.notificationSwitch.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.purchaseAuctionsPushSwitch.setTag(null);
        this.wonAuctionsPushSwitch.setTag(null);
        this.wonAuctionsNotificationSwitch.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Sets bit 16 so the first pass reads all three LiveData.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        boolean pushNotificationsEnabled;
        boolean emailNotificationsEnabled;
        boolean auctionInfoPush;
        boolean relevantAuctionsPush;
        boolean wonAuctionsPush;
        boolean auctionOfTheDayPush;
        boolean overbidPush;
        // Reading and zeroing the flags under the lock keeps any bit that onFieldChange sets during this pass
        // for the next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every branch uses the same view model. When it is null, each registration
        // this pass reaches is set to null and the switches it touches are unchecked.
        NotificationViewModel notificationViewModel = this.mViewModel;
        if ((dirty & 31) != 0) {
            // Mask 25 is 16 | 8 | 1, mask 26 is 16 | 8 | 2 and mask 28 is 16 | 8 | 4. A full
            // rebind or a new view model therefore re-reads all three LiveData, while a single
            // LiveData change re-reads only its own.
            if ((dirty & 25) != 0) {
                androidx.lifecycle.LiveData pushNotifications = notificationViewModel != null ? notificationViewModel.activeBidNotification : null;
                // Registration id 0 is what onFieldChange matches for this LiveData; a null
                // argument drops the observer left from an earlier view model.
                updateLiveDataRegistration(0, pushNotifications);
                // safeUnbox turns a missing value into false.
                pushNotificationsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(pushNotifications != null ? (Boolean) pushNotifications.getValue() : null);
            } else {
                pushNotificationsEnabled = false;
            }
            if ((dirty & 26) != 0) {
                androidx.lifecycle.LiveData emailNotifications = notificationViewModel != null ? notificationViewModel.automaticAlarm : null;
                updateLiveDataRegistration(1, emailNotifications);
                emailNotificationsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(emailNotifications != null ? (Boolean) emailNotifications.getValue() : null);
            } else {
                emailNotificationsEnabled = false;
            }
            // Stays null whenever mask 28 fails, which leaves the five push flags false; those
            // flags are only applied under mask 28.
            PushNotificationSubscriptions subscriptions = null;
            if ((dirty & 28) != 0) {
                androidx.lifecycle.LiveData pushSubscriptions = notificationViewModel != null ? notificationViewModel.pushSubscriptions : null;
                updateLiveDataRegistration(2, pushSubscriptions);
                if (pushSubscriptions != null) {
                    subscriptions = (PushNotificationSubscriptions) pushSubscriptions.getValue();
                }
            }
            if (subscriptions != null) {
                auctionInfoPush = subscriptions.getAuctionInfoPush();
                relevantAuctionsPush = subscriptions.getRelevantAuctionsPush();
                wonAuctionsPush = subscriptions.getWonAuctionsPush();
                auctionOfTheDayPush = subscriptions.getAuctionOfTheDayPush();
                overbidPush = subscriptions.getOverbidPush();
            } else {
                auctionInfoPush = false;
                wonAuctionsPush = false;
                auctionOfTheDayPush = false;
                overbidPush = false;
                relevantAuctionsPush = false;
            }
        } else {
            auctionInfoPush = false;
            relevantAuctionsPush = false;
            pushNotificationsEnabled = false;
            wonAuctionsPush = false;
            auctionOfTheDayPush = false;
            emailNotificationsEnabled = false;
            overbidPush = false;
        }
        // Example: only automaticAlarm changes, so onFieldChange sets bit 2. Dirty is then 2, only
        // mask 26 passes, and favoriteAuctionsAlarmsSwitch alone is rewritten.
        if ((dirty & 26) != 0) {
            // favoriteAuctionsAlarmsSwitch shows the automatic alarm setting.
            CompoundButtonBindingAdapter.setChecked(this.favoriteAuctionsAlarmsSwitch, emailNotificationsEnabled);
        }
        // Each of the five switches takes one field of the subscriptions; a null subscriptions
        // value unchecks all five.
        if ((dirty & 28) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.favoriteAuctionsPushSwitch, auctionOfTheDayPush);
            CompoundButtonBindingAdapter.setChecked(this.newsletterSwitch, auctionInfoPush);
            CompoundButtonBindingAdapter.setChecked(this.purchaseAuctionsPushSwitch, overbidPush);
            CompoundButtonBindingAdapter.setChecked(this.wonAuctionsPushSwitch, relevantAuctionsPush);
            CompoundButtonBindingAdapter.setChecked(this.wonAuctionsNotificationSwitch, wonAuctionsPush);
        }
        if ((dirty & 25) != 0) {
            // notificationSwitch is the only view driven by activeBidNotification.
            CompoundButtonBindingAdapter.setChecked(this.notificationSwitch, pushNotificationsEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, and again after any new bit is
            // set.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 16 alone passes every mask.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Local field ids follow the updateLiveDataRegistration calls in executeBindings(): 0 is activeBidNotification, 1 is automaticAlarm,
     * 2 is pushSubscriptions. Only fieldId 0 counts as a change.
     */
    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setViewModel(NotificationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 passes masks 25, 26 and 28, so the next pass moves all three observers to the
            // new view model's LiveData.
            this.dirtyFlags |= 8;
        }
        requestRebind();
    }

    /**
     * Returning true makes the base class request a rebind; a fieldId other than 0 is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            androidx.lifecycle.LiveData pushNotifications = (androidx.lifecycle.LiveData) object;
            return onChangeViewModelPushNotifications(fieldId);
        }
        if (localFieldId == 1) {
            androidx.lifecycle.LiveData emailNotifications = (androidx.lifecycle.LiveData) object;
            return onChangeViewModelEmailNotifications(fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        androidx.lifecycle.LiveData pushSubscriptions = (androidx.lifecycle.LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        // Bit 4 selects mask 28, which covers the five push subscription switches.
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles local id 1, the automaticAlarm LiveData, by setting bit 2.
     */
    public final boolean onChangeViewModelEmailNotifications(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles local id 0, the activeBidNotification LiveData, by setting bit 1.
     */
    public final boolean onChangeViewModelPushNotifications(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
