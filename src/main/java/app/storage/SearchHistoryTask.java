/*
 * Handles one search-history operation as a Callable, picked by the int given at construction. For
 * 0, argument must be a RoomSQLiteQuery, and each result row becomes a SearchHistoryEntity. For
 * any other value, argument must be a SearchHistoryEntity, which is stored through the store's
 * insertion adapter.
 */
package app.storage;

import android.database.Cursor;

import app.util.UiHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import lang.Unit;

import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl;

import room.RoomDatabase;
import room.RoomSQLiteQuery;

import views.ViewFactory;

// Case 0 reads the search history rows for a query; otherwise inserts one entry.
public final class SearchHistoryTask implements Callable {
    public final int switching_field;
    public final NotificationChannelStore dao;
    public final Object argument;

    public SearchHistoryTask(NotificationChannelStore dao, Object argument, int i) {
        this.switching_field = i;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0:
                {
                    // The query runs through UiHelpers with false as its last argument, and the
                    // cursor is closed in the finally block even if reading a row throws.
                    Cursor cursor = UiHelpers.query((HammerDatabase_Impl) dao.database, (RoomSQLiteQuery) argument, false);
                    ArrayList list;
                    try {
                        // Column indexes are looked up by name once, before the loop.
                        int searchTermIndex = ViewFactory.getColumnIndexOrThrow(cursor, "search_term");
                        int lastModifiedIndex = ViewFactory.getColumnIndexOrThrow(cursor, "last_modified");
                        // The list is sized from the row count, so an empty result returns an
                        // empty list.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String searchTerm = cursor.getString(searchTermIndex);
                            long time = cursor.getLong(lastModifiedIndex);
                            // last_modified is read back as epoch milliseconds: 1500 becomes new
                            // Date(1500), matching how the insert adapter wrote it.
                            Date date = new Date(time);
                            list.add(new SearchHistoryEntity(searchTerm, date));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
            default:
                {
                    NotificationChannelStore store = dao;
                    RoomDatabase database = (HammerDatabase_Impl) store.database;
                    database.c();
                    try {
                        ((MultiInsertAdapter) store.insertionAdapter).insert((SearchHistoryEntity) argument);
                        // p() is reached only if the insert returned normally, while l() runs in
                        // all cases, the same pattern as DeleteAllCallable.
                        database.p();
                    } finally {
                        database.l();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.switching_field) {
            case 0:
                // Releases the query held by this task.
                ((RoomSQLiteQuery) this.argument).c();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
