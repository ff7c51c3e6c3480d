/*
 * Runs the update-or-delete statement held in the repository's clearDao slot inside a Room
 * transaction and returns Unit. The statement is acquired before the transaction and released in
 * the outer finally, so it is returned to the shared statement even when the update or the commit
 * throws. If the update throws before setTransactionSuccessful, endTransaction rolls the change
 * back.
 */
package app.autocomplete;

import persistence.RoomDatabase;

import runtime.Unit;

import sqlite.SqliteStatement;

import statement.SharedStatement;

import java.util.concurrent.Callable;

import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl;

public final class ClearAutoCompleteCallable implements Callable {
    public final AutoCompleteRepository repository;

    public ClearAutoCompleteCallable(AutoCompleteRepository autoCompleteRepository) {
        this.repository = autoCompleteRepository;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase database = (HammerDatabase_Impl) this.repository.database;
        SharedStatement clearDao = (SharedStatement) this.repository.clearDao;
        SqliteStatement statement = clearDao.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            clearDao.release(statement);
        }
    }
}
