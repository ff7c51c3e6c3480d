/*
 * Builds the account screen's list of setting rows from the current user, email and dashboard
 * stats, then hands them to the inherited adapter. Callers set user, email, accountStats and
 * achievementsEnabled first, then call buildSettings to rebuild. A non-null user gives a header
 * and the full signed-in list; a null user removes the header and shows a shorter list. Each row
 * is wrapped with a click handler that refers back to this model and its setting.
 */
package nl.brasario.auctionplatform.features.account.presentation;

import app.auction.items.MultiItem;

import adapter.ItemAdapter;

import com.brasario.models.common.user.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import nl.brasario.auctionplatform.features.account.model.Setting;

import rows.SettingsRowItem;

import model.Dashboard;

import uitext.FormattedResource;
import uitext.LabelValue;

public final class AccountSettingsViewModel extends ItemAdapter {
    public final Function0<Unit> navigator;
    public final Function1<Setting.Type, Unit> rowClickListener;
    public final boolean languageEnabled = false;
    /**
     * Adds the achievement row to the signed-in list only when true.
     */
    public boolean achievementsEnabled;
    /**
     * May be null; every badge count derived from it then falls back to null and the bids colour
     * to the second value.
     */
    public Dashboard accountStats;
    /**
     * Null or blank hides the play-and-win row in both lists.
     */
    public String email;
    /**
     * Decides which of the two row lists is built.
     */
    public User user;

    public AccountSettingsViewModel(Function0<Unit> action, Function1<Setting.Type, Unit> actionInvoker) {
        this.navigator = action;
        this.rowClickListener = actionInvoker;
    }

    public final void buildSettings() {
        User user2 = this.user;
        if (user2 != null) {
            setHeader(new MultiItem(user2));
            Dashboard bidsStats = this.accountStats;
            List bids;
            // Badge is the number of active lot ids, or null when stats or the list is missing.
            // For example, three ids give 3.
            Integer bidsCount = (bidsStats == null || (bids = bidsStats.getActiveLotIds()) == null) ? null : Integer.valueOf(bids.size());
            Dashboard colorStats = this.accountStats;
            // The first color is used only when stats exist and show the user is overbid;
            // missing stats keep the default.
            int bidsColor = colorStats != null && colorStats.getOverbid() ? 2131100629 : 2131100678;
            // A zero count is turned into null so no badge is drawn. For example, an empty list
            // gives size 0, which becomes null.
            if (bidsCount != null && bidsCount.intValue() <= 0) {
                bidsCount = null;
            }
            Setting setting = new Setting(Setting.Type.BIDS, new FormattedResource(2132082719), 2131231098, bidsCount, bidsColor);
            Setting setting2 = new Setting(Setting.Type.PLAY_AND_WIN, new FormattedResource(2132082729), 2131231110);
            Dashboard ordersStats = this.accountStats;
            // Zero or negative counts become null; for example, getUnsettledOrdersCount of 2 shows
            // 2 and 0 shows no badge. The same rule applies to inbox and open-ticket counts.
            Integer ordersCount = ordersStats != null && ordersStats.getUnsettledOrdersCount() > 0 ? Integer.valueOf(ordersStats.getUnsettledOrdersCount()) : null;
            Dashboard inboxStats = this.accountStats;
            Integer inboxCount = inboxStats != null && inboxStats.getMessageCount() > 0 ? Integer.valueOf(inboxStats.getMessageCount()) : null;
            Dashboard customerServiceStats = this.accountStats;
            Integer customerServiceCount = customerServiceStats != null && customerServiceStats.getOpenTicketCount() > 0
                    ? Integer.valueOf(customerServiceStats.getOpenTicketCount()) : null;
            // Null entries are dropped, so disabled settings do not show up
            List<Setting> settings = CollectionsKt.listOfNotNull(new Setting[]{
                    setting,
                    (this.email == null || StringsKt.isBlank(this.email)) ^ true ? setting2 : null,
                    new Setting(Setting.Type.ORDERS, new FormattedResource(2132082728), 2131231229, ordersCount),
                    new Setting(Setting.Type.AUCTIONS_WITH_ALARM, new FormattedResource(2132082718), 2131231073),
                    new Setting(Setting.Type.FAVORITES, new FormattedResource(2132082722), 2131231139),
                    new Setting(Setting.Type.RECENTLY_VIEWED, new FormattedResource(2132082732), 2131231201),
                    this.achievementsEnabled ? new Setting(Setting.Type.ACHIEVEMENT, new FormattedResource(2132083334), 2131231070) : null,
                    new Setting(Setting.Type.INBOX, new FormattedResource(2132082723), 2131231172, inboxCount),
                    new Setting(Setting.Type.PROFILE, new FormattedResource(2132082731), 2131231208),
                    languageEnabled ? new Setting(Setting.Type.LANGUAGE_AND_REGION, new FormattedResource(2132082724), 2131231208) : null,
                    new Setting(Setting.Type.CUSTOMER_SERVICE, new FormattedResource(2132082721), 2131231207, customerServiceCount),
                    new Setting(Setting.Type.PRIVACY_AND_TERMS, new FormattedResource(2132082730), 2131231200),
                    new Setting(Setting.Type.LOGOUT, new FormattedResource(2132082727), null)});
            // Presized to the filtered list, so skipped settings take no slot.
            ArrayList rows = new ArrayList<>(settings.size());
            for (Setting setting3 : settings) {
                // Each row gets its own SettingRowClick bound to this model and that setting.
                rows.add(new SettingsRowItem(setting3, new SettingRowClick(this, setting3)));
            }
            // Replaces the adapter's rows. The early return keeps the signed-out list from
            // overwriting them.
            update(rows);
            return;
        }
        // Signed-out path: no user header, no bids, orders, favourites, achievements or logout
        // rows.
        removeHeader();
        Dashboard inboxStats = this.accountStats;
        Integer inboxCount = inboxStats != null && inboxStats.getMessageCount() > 0 ? Integer.valueOf(inboxStats.getMessageCount()) : null;
        // Here the row's label is the email text itself rather than a formatted resource. Null is
        // mapped to an empty string, but that row is dropped below anyway when the email is blank.
        Setting playAndWin = new Setting(Setting.Type.PLAY_AND_WIN, new LabelValue(this.email == null ? "" : this.email), 2131231110);
        Dashboard customerServiceStats = this.accountStats;
        Integer customerServiceCount = customerServiceStats != null && customerServiceStats.getOpenTicketCount() > 0
                ? Integer.valueOf(customerServiceStats.getOpenTicketCount()) : null;
        // Inbox comes first in this list, unlike the signed-in order.
        List<Setting> settings = CollectionsKt.listOfNotNull(new Setting[]{
                new Setting(Setting.Type.INBOX, new FormattedResource(2132082723), 2131231172, inboxCount),
                (this.email == null || StringsKt.isBlank(this.email)) ^ true ? playAndWin : null,
                new Setting(Setting.Type.AUCTIONS_WITH_ALARM, new FormattedResource(2132082718), 2131231073),
                new Setting(Setting.Type.RECENTLY_VIEWED, new FormattedResource(2132082732), 2131231201),
                new Setting(Setting.Type.PROFILE, new FormattedResource(2132082731), 2131231208),
                languageEnabled ? new Setting(Setting.Type.LANGUAGE_AND_REGION, new FormattedResource(2132082724), 2131231071) : null,
                new Setting(Setting.Type.CUSTOMER_SERVICE, new FormattedResource(2132082721), 2131231207, customerServiceCount),
                new Setting(Setting.Type.PRIVACY_AND_TERMS, new FormattedResource(2132082730), 2131231200)});
        // Same wrapping as above; update then replaces any previous rows, including a former
        // signed-in list.
        ArrayList rows = new ArrayList<>(settings.size());
        for (Setting setting4 : settings) {
            rows.add(new SettingsRowItem(setting4, new SettingRowClick(this, setting4)));
        }
        update(rows);
    }

}
