/*
 * Runs one of two database jobs on the autocomplete history, chosen by kind when the callable is
 * built. Kind 0 runs the stored query and turns each row into a history entity. Any other kind
 * inserts the entity held in argument through the repository's insert adapter, inside a
 * transaction. The repository supplies both the database and the adapter, and a kind 0 callable
 * keeps its query until it is finalized.
 */
package app.autocomplete;

import persistence.RoomDatabase;

import persistence.RoomSQLiteQuery;

import runtime.Unit;

import android.database.Cursor;

import app.storage.MultiInsertAdapter;

import app.util.UiHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import nl.brasario.auctionplatform.features.locationdialog.model.AutoCompleteHistoryEntity;
import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl;

import helpers.ViewFactory;

public final class AutoCompleteHistoryCallable implements Callable {
    // 0 reads the history query, anything else inserts one entry.
    public final int kind;
    /**
     * Holds a query for kind 0 and a history entity for any other kind; call and finalize cast it
     * to match.
     */
    public final Object argument;
    public final AutoCompleteRepository repository;

    public AutoCompleteHistoryCallable(AutoCompleteRepository autoCompleteRepository, Object argument, int kind) {
        this.kind = kind;
        this.repository = autoCompleteRepository;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                Cursor copyCursorFilled = UiHelpers.copyCursorFilled((HammerDatabase_Impl) this.repository.database, (RoomSQLiteQuery) this.argument, false);
                try {
                    // Each column index is resolved once before the loop, so each row is read by
                    // position; last_modified is read as epoch milliseconds for the Date.
                    int placeIdIndex = ViewFactory.getColumnIndexOrThrow(copyCursorFilled, "place_id");
                    int cityNameIndex = ViewFactory.getColumnIndexOrThrow(copyCursorFilled, "city_name");
                    int lastModifiedIndex = ViewFactory.getColumnIndexOrThrow(copyCursorFilled, "last_modified");
                    ArrayList arrayList = new ArrayList(copyCursorFilled.getCount());
                    while (copyCursorFilled.moveToNext()) {
                        arrayList.add(new AutoCompleteHistoryEntity(copyCursorFilled.getString(placeIdIndex), copyCursorFilled.getString(cityNameIndex), new Date(copyCursorFilled.getLong(lastModifiedIndex))));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or a row
                    // conversion throws.
                    copyCursorFilled.close();
                }
            default:
                RoomDatabase database = (HammerDatabase_Impl) this.repository.database;
                database.beginTransaction();
                try {
                    ((MultiInsertAdapter) this.repository.historyDao).insert((AutoCompleteHistoryEntity) this.argument);
                    // Marking success before endTransaction commits the insert; if insert throws,
                    // endTransaction runs without the mark and the transaction is rolled back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
