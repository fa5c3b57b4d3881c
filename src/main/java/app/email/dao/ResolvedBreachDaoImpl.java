package app.email.dao;

import android.database.Cursor;

import app.breach.model.ResolvedBreachEntity;

import h1.h0_2;
import h1.j0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Only insert and a lookup by email are provided; rows are never updated or deleted here.
 */
public final class ResolvedBreachDaoImpl implements ResolvedBreachDao {

    public final h0_2 __db;
    public final ResolvedBreachInsertAdapter __insertAdapterOfResolvedBreachEntity;

    public ResolvedBreachDaoImpl(h0_2 database) {
        this.__db = database;
        this.__insertAdapterOfResolvedBreachEntity = new ResolvedBreachInsertAdapter(database);
        new AtomicBoolean(false);
    }

    @Override
    public void insert(ResolvedBreachEntity resolvedBreachEntity) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertAdapterOfResolvedBreachEntity.f(resolvedBreachEntity);
            // p() is reached only when the insert returns normally; l() runs even after an
            // exception.
            this.__db.p();
        } finally {
            this.__db.l();
        }
    }

    @Override
    public List<ResolvedBreachEntity> findByEmail(String str) {
        ArrayList<ResolvedBreachEntity> arrayList;
        // A fresh query is built for each call and released in the finally block below.
        j0_2 query = j0_2.d("SELECT * FROM resolved_breach_info WHERE email = ?", 1);
        if (str == null) {
            query.b0(1);
        } else {
            query.e(1, str);
        }
        this.__db.b();
        Cursor cursor = this.__db.o(query);
        try {
            int idIndex = j1.c_2.a(cursor, "id");
            int emailIndex = j1.c_2.a(cursor, "email");
            int nameIndex = j1.c_2.a(cursor, "name");
            int titleIndex = j1.c_2.a(cursor, "title");
            int domainIndex = j1.c_2.a(cursor, "domain");
            int breachDateIndex = j1.c_2.a(cursor, "breachDate");
            // No matching rows gives an empty list, never null.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Every text column may be NULL and is then passed on as null.
                arrayList.add(new ResolvedBreachEntity(cursor.getInt(idIndex), cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(domainIndex) ? null : cursor.getString(domainIndex), cursor.isNull(breachDateIndex) ? null : cursor.getString(breachDateIndex)));
            }
        } finally {
            // The cursor is closed before the query is released.
            cursor.close();
            query.release();
        }
        return arrayList;
    }
}
