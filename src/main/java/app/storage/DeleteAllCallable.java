/*
 * Borrows the store's shared delete statement, executes it between the database's c() and l()
 * calls, then hands it back and returns Unit.INSTANCE so it can run as a Callable.
 */
package app.storage;

import java.util.concurrent.Callable;

import lang.Unit;

import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl;

import room.RoomDatabase;

import sqlite.SqlStatement;

import statements.SharedStatement;

// Runs the store's shared delete statement inside a transaction.
public final class DeleteAllCallable implements Callable {

    public final NotificationChannelStore dao;

    public DeleteAllCallable(NotificationChannelStore dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        NotificationChannelStore store = dao;
        RoomDatabase database = (HammerDatabase_Impl) store.database;
        androidx.room.b_2 statement = (SharedStatement) store.deleteAllStatement;
        // The statement acquired here must be given back; the outer finally releases it even if
        // c(), the delete or l() throws.
        SqlStatement sqlStatement = statement.acquire();
        try {
            database.c();
            try {
                sqlStatement.executeUpdateDelete();
                // p() is reached only when the delete returned without throwing, while l() runs in
                // every case.
                database.p();
            } finally {
                database.l();
            }
        } finally {
            statement.release(sqlStatement);
        }
        return Unit.INSTANCE;
    }
}
