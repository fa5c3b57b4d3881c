/*
 * Room data access for the email_info table, mapping each row to an EmailEntity with seven
 * columns. Writes go through three statement adapters that are built once in the constructor
 * around the shared database, and each write runs in its own transaction. Reads either return a
 * single row by address at once, or return a Flow that re-runs one list query whenever Room
 * reports that email_info has changed. The blocking methods first assert that they are not called
 * inside a suspending transaction.
 */
package app.email.dao;

import android.database.Cursor;

import app.breach.model.EmailEntity;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class EmailInfoDaoImpl implements EmailDao {

    /**
     * Shared database handle: every query and transaction in this class uses this one instance,
     * and so does each adapter.
     */
    public final RoomDatabase __db;

    /**
     * Runs the delete-by-id statement for delete().
     */
    public final EmailInfoDeleteAdapter __deleteAdapterOfEmailEntity;

    /**
     * Runs the insert-or-replace statement for insert().
     */
    public final EmailInfoInsertAdapter __insertAdapterOfEmailEntity;

    /**
     * Runs the update-by-id statement for update().
     */
    public final EmailInfoUpdateAdapter __updateAdapterOfEmailEntity;

    /**
     * The adapters are created once here and reused by every write call.
     */
    public EmailInfoDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfEmailEntity = new EmailInfoInsertAdapter(database);
        this.__deleteAdapterOfEmailEntity = new EmailInfoDeleteAdapter(database);
        this.__updateAdapterOfEmailEntity = new EmailInfoUpdateAdapter(database);
    }

    @Override
    public void insert(EmailEntity emailEntity) {
        // Room's guard against running this blocking write inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // The transaction is marked successful only when the adapter call returns normally, and it
        // ends in every case, including after an exception.
        try {
            this.__insertAdapterOfEmailEntity.insert(emailEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(EmailEntity emailEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // Same order as insert: marked successful only when the delete returns normally, ended always.
        try {
            this.__deleteAdapterOfEmailEntity.handle(emailEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(EmailEntity emailEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // Same order as insert: marked successful only when the update returns normally, ended always.
        try {
            this.__updateAdapterOfEmailEntity.handle(emailEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flow<List<EmailEntity>> getAll() {
        // Acquired once with no arguments and reused on every emission of the Flow, which is why
        // call() does not release it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM email_info", 0);
        RoomDatabase database = this.__db;
        Callable<List<EmailEntity>> callable = new Callable<List<EmailEntity>>() {
            // The query is released once the callable is no longer referenced
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<EmailEntity> call() {
                ArrayList arrayList;
                // Runs again on each emission. Columns are looked up by name, so a missing column
                // throws instead of filling the wrong field.
                Cursor cursor = EmailInfoDaoImpl.this.__db.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int totalNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumber");
                    int breachNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breachNumber");
                    int resolvedNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolvedNumber");
                    int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addTime");
                    int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                    // The list is sized from the row count, so an empty table gives an empty list,
                    // not null.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL address stays null; the numeric columns are read directly.
                        arrayList.add(new EmailEntity(cursor.getInt(idIndex), cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex), cursor.getInt(totalNumberIndex), cursor.getInt(breachNumberIndex), cursor.getInt(resolvedNumberIndex), cursor.getLong(addTimeIndex), cursor.getLong(updateTimeIndex)));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }
        };
        // The false flag means the query does not run in a transaction. The callable re-runs when
        // email_info is invalidated, so writes to that table lead to a fresh list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"email_info"}, callable);
    }

    @Override
    public EmailEntity findByAddress(String address) {
        // LIMIT 1 means at most one row is read, even if several rows share the address.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM email_info WHERE address  = ? LIMIT 1", 1);
        // A null argument binds NULL, and address = NULL is never true in SQL, so the method then
        // returns null.
        if (address == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, address);
        }
        this.__db.assertNotSuspendingTransaction();
        EmailEntity emailEntity = null;
        Cursor cursor = this.__db.query(query);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int totalNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumber");
            int breachNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breachNumber");
            int resolvedNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolvedNumber");
            int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addTime");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            // moveToFirst is false on an empty result, which leaves emailEntity null.
            if (cursor.moveToFirst()) {
                emailEntity = new EmailEntity(cursor.getInt(idIndex), cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex), cursor.getInt(totalNumberIndex), cursor.getInt(breachNumberIndex), cursor.getInt(resolvedNumberIndex), cursor.getLong(addTimeIndex), cursor.getLong(updateTimeIndex));
            }
            return emailEntity;
        } finally {
            // The cursor is closed and the query returned to Room's pool even if mapping throws;
            // unlike in getAll, this query is used only once.
            cursor.close();
            query.release();
        }
    }
}
