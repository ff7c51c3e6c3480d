/*
 * Writes one entity as a row into one of six table variants chosen at construction: createQuery
 * returns the INSERT text and bind fills its numbered placeholders in the same column order. The
 * dao object is cast to a different store type in each case, so it must match the chosen number or
 * bind throws ClassCastException. Nullable text fields are bound as SQL NULL rather than skipped,
 * which keeps every placeholder index fixed.
 */
package app.storage;

import alarm.AlarmDao;

import analytics.AnalyticsEvent;
import analytics.EventStore;

import app.autocomplete.AutoCompleteRepository;

import com.urbanairship.json.JsonValue;

import app.holder3.TaggedHolder;
import impressions.TrackedEvent;

import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity;
import nl.brasario.auctionplatform.features.locationdialog.model.AutoCompleteHistoryEntity;

import recent.LayoutBinding;
import recent.RecentEntity;

import room.InsertionAdapter;
import room.RoomDatabase;

import sqlite.SqlStatement;

public final class MultiInsertAdapter extends InsertionAdapter {
    // Selects the table this adapter writes to.
    public final int switching_field;
    public final Object dao;

    /**
     * i selects 0 for search_history, 1 for events built from a TrackedEvent, 2 for
     * auto_complete_history, 3 for recent, 4 for alarm, and any other value for events built from
     * an AnalyticsEvent; the dao must be the store that case casts to.
     */
    public MultiInsertAdapter(Object dao, RoomDatabase roomDatabase, int i) {
        super(roomDatabase, 0);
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
                    Object converters = ((NotificationChannelStore) this.dao).converters;
                    // Dates are stored as epoch milliseconds, so a lastModified of new Date(1500)
                    // becomes 1500; a null date throws here.
                    statement.bindLong(2, entity.lastModified.getTime());
                    return;
                }
            case 1:
                {
                    TrackedEvent event = (TrackedEvent) obj;
                    String eventId = event.eventId;
                    if (eventId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, eventId);
                    }
                    String entityId = event.entityId;
                    if (entityId == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, entityId);
                    }
                    Object converters = ((TaggedHolder) this.dao).converters;
                    // The type column is always written as this fixed string, whatever the event
                    // holds.
                    statement.bindString(3, "iax_impression");
                    String product = event.product;
                    if (product == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, product);
                    }
                    JsonValue reportingContext = event.reportingContext;
                    String json;
                    if (reportingContext == null) {
                        json = null;
                    } else {
                        // The reporting context is stored as its JSON text, and a missing context
                        // leaves column 5 NULL.
                        json = reportingContext.toString();
                    }
                    if (json == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, json);
                    }
                    Long timestamp = event.timestamp;
                    if (timestamp == null) {
                        statement.bindNull(6);
                    } else {
                        // The boxed timestamp is unboxed only after the null check, so a missing
                        // timestamp stores NULL instead of throwing.
                        statement.bindLong(6, timestamp);
                    }
                    String contactId = event.contactId;
                    if (contactId == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, contactId);
                    }
                    return;
                }
            case 2:
                {
                    AutoCompleteHistoryEntity entity = (AutoCompleteHistoryEntity) obj;
                    statement.bindString(1, entity.getPlaceId());
                    statement.bindString(2, entity.getCityName());
                    Object converters = ((AutoCompleteRepository) this.dao).converters;
                    // last_modified holds whatever long c_2.j returns for the entity's date.
                    statement.bindLong(3, com.google.gson.internal.c_2.j(entity.getLastModified()));
                    return;
                }
            case 3:
                {
                    RecentEntity entity = (RecentEntity) obj;
                    statement.bindString(1, entity.erpId);
                    Object converters = ((LayoutBinding) this.dao).converters;
                    statement.bindLong(2, entity.lastModified.getTime());
                    return;
                }
            case 4:
                {
                    AlarmEntity entity = (AlarmEntity) obj;
                    statement.bindString(1, entity.lotId);
                    statement.bindString(2, entity.erpId);
                    Object converters = ((AlarmDao) this.dao).converters;
                    // expiry_time holds the long that c_2.j returns, the same call used for the
                    // autocomplete date.
                    statement.bindLong(3, com.google.gson.internal.c_2.j(entity.expiryTime));
                    statement.bindString(4, entity.title);
                    statement.bindString(5, entity.url);
                    // The image goes through c_2.i; when that yields null, the column is set to
                    // NULL rather than to an empty blob.
                    byte[] bytes = com.google.gson.internal.c_2.i(entity.image);
                    if (bytes == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindBlob(bytes, 6);
                    }
                    return;
                }
            default:
                {
                    AnalyticsEvent event = (AnalyticsEvent) obj;
                    event.getClass();
                    // An id of 0 is turned into NULL by nullif, so the row id is assigned by SQLite.
                    statement.bindLong(1, 0);
                    String type = event.type;
                    if (type == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, type);
                    }
                    String eventId = event.eventId;
                    if (eventId == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, eventId);
                    }
                    String time = event.time;
                    if (time == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, time);
                    }
                    Object converters = ((EventStore) this.dao).converters;
                    JsonValue data = event.data;
                    String json;
                    if (data == null) {
                        json = null;
                    } else {
                        json = data.toString();
                    }
                    if (json == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, json);
                    }
                    String sessionId = event.sessionId;
                    if (sessionId == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, sessionId);
                    }
                    // eventSize is bound as a plain number with no null branch.
                    statement.bindLong(7, event.eventSize);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        // Placeholder order in each string matches the bind indexes above: for case 3, erp_id is
        // the first ? and last_modified the second.
        switch (this.switching_field) {
            case 0:
                // OR REPLACE makes SQLite remove a row that conflicts on a unique key and insert
                // this one, so such a conflict does not fail the insert.
                return "INSERT OR REPLACE INTO `search_history` (`search_term`,`last_modified`) VALUES (?,?)";
            case 1:
                // OR ABORT, unlike the other variants, makes a constraint conflict fail this
                // statement instead of replacing the older row.
                return "INSERT OR ABORT INTO `events` (`eventId`,`entityId`,`type`,`product`,`reportingContext`,`timestamp`,`contactId`) VALUES (?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `auto_complete_history` (`place_id`,`city_name`,`last_modified`) VALUES (?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `recent` (`erp_id`,`last_modified`) VALUES (?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `alarm` (`lot_id`,`erp_id`,`expiry_time`,`title`,`url`,`image`) VALUES (?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `events` (`id`,`type`,`eventId`,`time`,`data`,`sessionId`,`eventSize`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }
}
