package nl.brasario.auctionplatform.features.account.presentation;

import util.CollectionUtils;

import functions.Action;
import functions.ActionInvoker;

import app.auction.items.MultiItem;

import sections.ItemAdapter;

import com.brasario.models.common.user.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.d_2;

import nl.brasario.auctionplatform.features.account.model.Setting;

import rows.SettingsRowItem;

import stats.AccountStats;

import uitext.FormattedResource;
import uitext.LabelValue;

/**
 * Builds the account settings rows. A set user gets a header and the full list; without a user, a
 * shorter list is shown.
 */
public final class AccountSettingsViewModel extends ItemAdapter {
    public final Action navigator;
    public final ActionInvoker rowClickListener;
    public final boolean languageEnabled = false;
    public boolean achievementsEnabled;
    public AccountStats accountStats;
    public String email;
    public User user;

    public AccountSettingsViewModel(Action action, ActionInvoker actionInvoker) {
        this.navigator = action;
        this.rowClickListener = actionInvoker;
    }

    /**
     * Every row is built again from the current user, accountStats, email and achievementsEnabled,
     * so call this after any of them changes.
     */
    public final void buildSettings() {
        User user2 = this.user;
        if (user2 != null) {
            setHeader(new MultiItem(user2));
            AccountStats bidsStats = this.accountStats;
            List bids;
            // Missing stats or a null bid list both give no count. For example, 0 bids gives null
            // below and 4 gives 4.
            Integer bidsCount = (bidsStats == null || (bids = bidsStats.bids) == null) ? null : Integer.valueOf(bids.size());
            AccountStats colorStats = this.accountStats;
            // The first color is used only when stats exist and turn the default badge color off;
            // missing stats keep the default.
            int bidsColor = colorStats != null && !colorStats.useDefaultBadgeColor ? 2131100629 : 2131100678;
            if (bidsCount != null && bidsCount.intValue() <= 0) {
                bidsCount = null;
            }
            Setting setting = new Setting(Setting.Type.BIDS, new FormattedResource(2132082719), 2131231098, bidsCount, bidsColor);
            Setting setting2 = new Setting(Setting.Type.PLAY_AND_WIN, new FormattedResource(2132082729), 2131231110, null, 0, 24, null);
            AccountStats ordersStats = this.accountStats;
            // Counts of zero or below become null, as for bids: ordersCount 0 gives null, 3 gives
            // 3.
            Integer ordersCount = ordersStats != null && ordersStats.ordersCount > 0 ? Integer.valueOf(ordersStats.ordersCount) : null;
            AccountStats inboxStats = this.accountStats;
            Integer inboxCount = inboxStats != null && inboxStats.inboxCount > 0 ? Integer.valueOf(inboxStats.inboxCount) : null;
            AccountStats customerServiceStats = this.accountStats;
            Integer customerServiceCount = customerServiceStats != null && customerServiceStats.customerServiceCount > 0
                    ? Integer.valueOf(customerServiceStats.customerServiceCount) : null;
            // Null entries are dropped, so disabled settings do not show up
            ArrayList<Setting> settings = d_2.q0(new Setting[]{
                    setting,
                    (this.email == null || kotlin.text.a_2.P(this.email)) ^ true ? setting2 : null,
                    new Setting(Setting.Type.ORDERS, new FormattedResource(2132082728), 2131231229, ordersCount, 0, 16, null),
                    new Setting(Setting.Type.AUCTIONS_WITH_ALARM, new FormattedResource(2132082718), 2131231073, null, 0, 24, null),
                    new Setting(Setting.Type.FAVORITES, new FormattedResource(2132082722), 2131231139, null, 0, 24, null),
                    new Setting(Setting.Type.RECENTLY_VIEWED, new FormattedResource(2132082732), 2131231201, null, 0, 24, null),
                    this.achievementsEnabled ? new Setting(Setting.Type.ACHIEVEMENT, new FormattedResource(2132083334), 2131231070, null, 0, 24, null) : null,
                    new Setting(Setting.Type.INBOX, new FormattedResource(2132082723), 2131231172, inboxCount, 0, 16, null),
                    new Setting(Setting.Type.PROFILE, new FormattedResource(2132082731), 2131231208, null, 0, 24, null),
                    languageEnabled ? new Setting(Setting.Type.LANGUAGE_AND_REGION, new FormattedResource(2132082724), 2131231208, null, 0, 24, null) : null,
                    new Setting(Setting.Type.CUSTOMER_SERVICE, new FormattedResource(2132082721), 2131231207, customerServiceCount, 0, 16, null),
                    new Setting(Setting.Type.PRIVACY_AND_TERMS, new FormattedResource(2132082730), 2131231200, null, 0, 24, null),
                    new Setting(Setting.Type.LOGOUT, new FormattedResource(2132082727), null, null, 0, 24, null)});
            ArrayList rows = new ArrayList<>(CollectionUtils.sizeOrDefault(settings, 10));
            for (Setting setting3 : settings) {
                // Each row's click callback is bound to that row's own setting; rows keep the
                // order of the list.
                rows.add(new SettingsRowItem(setting3, new AccountSection$createSettingsRowItem$1(this, setting3)));
            }
            update(rows);
            return;
        }
        // Without a user, bids, orders, favorites, achievements and logout are left out, and inbox
        // comes first.
        removeHeader();
        AccountStats inboxStats = this.accountStats;
        Integer inboxCount = inboxStats != null && inboxStats.inboxCount > 0 ? Integer.valueOf(inboxStats.inboxCount) : null;
        // Unlike the signed-in entry, the label here is the email text itself, empty when email is
        // null; it is listed only under the same email check as above.
        Setting playAndWin = new Setting(Setting.Type.PLAY_AND_WIN, new LabelValue(this.email == null ? "" : this.email), 2131231110, null, 0, 24, null);
        AccountStats customerServiceStats = this.accountStats;
        Integer customerServiceCount = customerServiceStats != null && customerServiceStats.customerServiceCount > 0
                ? Integer.valueOf(customerServiceStats.customerServiceCount) : null;
        ArrayList<Setting> settings = d_2.q0(new Setting[]{
                new Setting(Setting.Type.INBOX, new FormattedResource(2132082723), 2131231172, inboxCount, 0, 16, null),
                (this.email == null || kotlin.text.a_2.P(this.email)) ^ true ? playAndWin : null,
                new Setting(Setting.Type.AUCTIONS_WITH_ALARM, new FormattedResource(2132082718), 2131231073, null, 0, 24, null),
                new Setting(Setting.Type.RECENTLY_VIEWED, new FormattedResource(2132082732), 2131231201, null, 0, 24, null),
                new Setting(Setting.Type.PROFILE, new FormattedResource(2132082731), 2131231208, null, 0, 24, null),
                languageEnabled ? new Setting(Setting.Type.LANGUAGE_AND_REGION, new FormattedResource(2132082724), 2131231071, null, 0, 24, null) : null,
                new Setting(Setting.Type.CUSTOMER_SERVICE, new FormattedResource(2132082721), 2131231207, customerServiceCount, 0, 16, null),
                new Setting(Setting.Type.PRIVACY_AND_TERMS, new FormattedResource(2132082730), 2131231200, null, 0, 24, null)});
        ArrayList rows = new ArrayList<>(CollectionUtils.sizeOrDefault(settings, 10));
        for (Setting setting4 : settings) {
            rows.add(new SettingsRowItem(setting4, new AccountSection$createSettingsRowItem$1(this, setting4)));
        }
        update(rows);
    }

}
