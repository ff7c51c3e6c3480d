/*
 * Deletes one row by its key from one of five tables, chosen by the int given at construction.
 * createQuery supplies the DELETE text and bind fills its single placeholder from the entity. Both
 * methods switch on the same field, so the object passed to bind must be the entity type for that
 * table.
 */
package app.storage;

import analytics.AnalyticsEvent;

import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity;
import nl.brasario.auctionplatform.features.locationdialog.model.AutoCompleteHistoryEntity;

import recent.RecentEntity;

import room.DeletionOrUpdateAdapter;
import room.RoomDatabase;

import sqlite.SqlStatement;

public final class MultiDeleteAdapter extends DeletionOrUpdateAdapter {
    // Selects the table this adapter deletes from.
    public final int switching_field;

    /**
     * i is 0 for search_history, 1 for auto_complete_history, 2 for recent, 3 for alarm, and any
     * other value for events; these numbers differ from the ones MultiInsertAdapter uses.
     */
    public MultiDeleteAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.switching_field = i;
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        switch (this.switching_field) {
            case 0:
                statement.bindString(1, ((SearchHistoryEntity) obj).searchTerm);
                return;
            case 1:
                statement.bindString(1, ((AutoCompleteHistoryEntity) obj).getPlaceId());
                return;
            case 2:
                statement.bindString(1, ((RecentEntity) obj).erpId);
                return;
            case 3:
                statement.bindString(1, ((AlarmEntity) obj).lotId);
                return;
            default:
                {
                    ((AnalyticsEvent) obj).getClass();
                    // Events are keyed by a numeric id, so this is the only case that binds a long
                    // rather than a string.
                    statement.bindLong(1, ((AnalyticsEvent) obj).id);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                return "DELETE FROM `search_history` WHERE `search_term` = ?";
            case 1:
                return "DELETE FROM `auto_complete_history` WHERE `place_id` = ?";
            case 2:
                return "DELETE FROM `recent` WHERE `erp_id` = ?";
            case 3:
                return "DELETE FROM `alarm` WHERE `lot_id` = ?";
            default:
                return "DELETE FROM `events` WHERE `id` = ?";
        }
    }
}
