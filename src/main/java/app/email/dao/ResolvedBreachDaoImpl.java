/*
 * Room data access for resolved_breach_info. It inserts a ResolvedBreachEntity in a transaction
 * through one adapter, and it lists every row stored for an email address. Both methods block the
 * calling thread and assert that they are not inside a suspending transaction. No Flow is offered
 * here, so callers see changes only by calling findByEmail again.
 */
package app.email.dao;

import android.database.Cursor;

import app.breach.model.ResolvedBreachEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public final class ResolvedBreachDaoImpl implements ResolvedBreachDao {

    public final RoomDatabase __db;
    public final ResolvedBreachInsertAdapter __insertAdapterOfResolvedBreachEntity;

    public ResolvedBreachDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfResolvedBreachEntity = new ResolvedBreachInsertAdapter(database);
    }

    @Override
    public void insert(ResolvedBreachEntity resolvedBreachEntity) {
        // Same guard and transaction order as the email DAO's writes.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfResolvedBreachEntity.insert(resolvedBreachEntity);
            // Marked successful only when the insert returns normally; the transaction ends even after
            // an exception.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ResolvedBreachEntity> findByEmail(String email) {
        ArrayList<ResolvedBreachEntity> arrayList;
        // There is no LIMIT, so every matching row is returned, in whatever order the database
        // yields them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resolved_breach_info WHERE email = ?", 1);
        // A null email binds NULL, and email = NULL matches no row, so the result is an empty
        // list.
        if (email == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, email);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int domainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
            int breachDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breachDate");
            // The result is an empty list, never null, when nothing matches.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each of the five text columns maps SQL NULL to a null field.
                arrayList.add(new ResolvedBreachEntity(cursor.getInt(idIndex), cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(domainIndex) ? null : cursor.getString(domainIndex), cursor.isNull(breachDateIndex) ? null : cursor.getString(breachDateIndex)));
            }
        } finally {
            cursor.close();
            // The query is released here, after the cursor is closed, because it is not reused.
            query.release();
        }
        return arrayList;
    }
}
