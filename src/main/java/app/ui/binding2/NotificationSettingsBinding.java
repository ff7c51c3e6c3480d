/*
 * Holds the notification settings screen's views and view model slot.
 * NotificationSettingsBindingImpl finds the views, passes them in, and binds seven of the switches
 * to the view model's LiveData.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import nl.brasario.auctionplatform.features.profile.sections.notification.presentation.NotificationViewModel;

public abstract class NotificationSettingsBinding extends androidx.databinding.ViewDataBinding {
    public final Group auctionsGroup;
    public final View divider;
    public final SwitchCompat favoriteAuctionsAlarmsSwitch;
    /**
     * The Impl checks it from auctionOfTheDayPush in pushSubscriptions.
     */
    public final SwitchCompat favoriteAuctionsPushSwitch;
    /**
     * Checked from auctionInfoPush in pushSubscriptions.
     */
    public final SwitchCompat newsletterSwitch;
    public final SwitchCompat notificationSwitch;
    /**
     * Checked from overbidPush in pushSubscriptions.
     */
    public final SwitchCompat purchaseAuctionsPushSwitch;
    public final Button saveButton;
    public final LinearLayout switchesLayout;
    /**
     * Checked from relevantAuctionsPush in pushSubscriptions.
     */
    public final SwitchCompat wonAuctionsPushSwitch;
    /**
     * Checked from wonAuctionsPush in pushSubscriptions.
     */
    public final SwitchCompat wonAuctionsNotificationSwitch;
    /**
     * Null until setViewModel; while it is null, the Impl unchecks all seven bound switches.
     */
    public NotificationViewModel mViewModel;

    /**
     * Views arrive in a parameter order that differs from the field order; the Impl passes them
     * from bindings indexes 4, 6, 5, 3, 10, 13, 11, 1, 7, 12 and 2.
     */
    public NotificationSettingsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, SwitchCompat favoriteAuctionsAlarmsSwitch2, SwitchCompat favoriteAuctionsPushSwitch2, SwitchCompat newsletterSwitch2, SwitchCompat notificationSwitch2, Button saveButton2, View divider2, Group auctionsGroup2, SwitchCompat purchaseAuctionsPushSwitch2, SwitchCompat wonAuctionsPushSwitch2, LinearLayout switchesLayout2, SwitchCompat wonAuctionsNotificationSwitch) {
        // The 3 equals the local field ids 0 to 2 handled by NotificationSettingsBindingImpl.onFieldChange.
        super(_bindingComponent, _root, 3);
        this.favoriteAuctionsAlarmsSwitch = favoriteAuctionsAlarmsSwitch2;
        this.favoriteAuctionsPushSwitch = favoriteAuctionsPushSwitch2;
        this.newsletterSwitch = newsletterSwitch2;
        this.notificationSwitch = notificationSwitch2;
        this.saveButton = saveButton2;
        this.divider = divider2;
        this.auctionsGroup = auctionsGroup2;
        this.purchaseAuctionsPushSwitch = purchaseAuctionsPushSwitch2;
        this.wonAuctionsPushSwitch = wonAuctionsPushSwitch2;
        this.switchesLayout = switchesLayout2;
        this.wonAuctionsNotificationSwitch = wonAuctionsNotificationSwitch;
    }

    public NotificationViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(NotificationViewModel viewModel);
}
