/*
 * Rewrites one existing row in one of four tables chosen at construction, matching the row by its
 * key column. bind first fills the SET values and then binds the entity's key again for the WHERE
 * placeholder, so the statement targets the row keyed by the entity's own key. The dao is cast per
 * case to the store for that table and must match the chosen number.
 */
package app.storage;

import alarm.AlarmDao;

import app.autocomplete.AutoCompleteRepository;

import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity;
import nl.brasario.auctionplatform.features.locationdialog.model.AutoCompleteHistoryEntity;
import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl;

import recent.LayoutBinding;
import recent.RecentEntity;

import room.DeletionOrUpdateAdapter;

import sqlite.SqlStatement;

public final class MultiUpdateAdapter extends DeletionOrUpdateAdapter {
    // Selects the table this adapter updates.
    public final int switching_field;
    public final Object dao;

    /**
     * i is 0 for search_history, 1 for auto_complete_history, 2 for recent, and any other value
     * for alarm.
     */
    public MultiUpdateAdapter(Object dao, HammerDatabase_Impl hammerDatabase_Impl, int i) {
        super(hammerDatabase_Impl);
        this.switching_field = i;
        this.dao = dao;
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        switch (this.switching_field) {
            case 0:
                {
                    SearchHistoryEntity entity = (SearchHistoryEntity) obj;
                    statement.bindString(1, entity.searchTerm);
                    Object converters = ((NotificationChannelStore) dao).converters;
                    statement.bindLong(2, entity.lastModified.getTime());
                    // The key is bound twice: for a term "lamp", the first ? sets search_term to
                    // "lamp" and the third finds the row WHERE search_term = "lamp".
                    statement.bindString(3, entity.searchTerm);
                    return;
                }
            case 1:
                {
                    AutoCompleteHistoryEntity entity = (AutoCompleteHistoryEntity) obj;
                    statement.bindString(1, entity.getPlaceId());
                    statement.bindString(2, entity.getCityName());
                    Object converters = ((AutoCompleteRepository) dao).converters;
                    statement.bindLong(3, com.google.gson.internal.c_2.j(entity.getLastModified()));
                    // The fourth placeholder repeats the place id so the WHERE clause targets this
                    // entity's row.
                    statement.bindString(4, entity.getPlaceId());
                    return;
                }
            case 2:
                {
                    RecentEntity entity = (RecentEntity) obj;
                    statement.bindString(1, entity.erpId);
                    Object converters = ((LayoutBinding) dao).converters;
                    statement.bindLong(2, entity.lastModified.getTime());
                    statement.bindString(3, entity.erpId);
                    return;
                }
            default:
                {
                    AlarmEntity entity = (AlarmEntity) obj;
                    statement.bindString(1, entity.lotId);
                    statement.bindString(2, entity.erpId);
                    Object converters = ((AlarmDao) dao).converters;
                    // expiry_time stores the long that c_2.j returns, as the insert adapter does.
                    statement.bindLong(3, com.google.gson.internal.c_2.j(entity.expiryTime));
                    statement.bindString(4, entity.title);
                    statement.bindString(5, entity.url);
                    byte[] bytes = com.google.gson.internal.c_2.i(entity.image);
                    // A null result from c_2.i is stored as NULL in the image column.
                    if (bytes == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindBlob(bytes, 6);
                    }
                    // The seventh placeholder is the lot id used by the WHERE clause.
                    statement.bindString(7, entity.lotId);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                // UPDATE OR REPLACE lets a conflicting row be removed in favour of this one; the
                // alarm variant below uses OR ABORT, so a conflict there fails the update instead.
                return "UPDATE OR REPLACE `search_history` SET `search_term` = ?,`last_modified` = ? WHERE `search_term` = ?";
            case 1:
                return "UPDATE OR REPLACE `auto_complete_history` SET `place_id` = ?,`city_name` = ?,`last_modified` = ? WHERE `place_id` = ?";
            case 2:
                return "UPDATE OR REPLACE `recent` SET `erp_id` = ?,`last_modified` = ? WHERE `erp_id` = ?";
            default:
                return "UPDATE OR ABORT `alarm` SET `lot_id` = ?,`erp_id` = ?,`expiry_time` = ?,`title` = ?,`url` = ?,`image` = ? WHERE `lot_id` = ?";
        }
    }
}
