package app.email.dao;

import android.database.Cursor;

import app.breach.model.EmailEntity;

import gf.i_2;

import h1.h0_2;
import h1.j0_2;
import h1.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import yh.q_2;

/**
 * Every write method follows the same order around its adapter call, and both reads build their
 * own query per call.
 */
public final class EmailInfoDaoImpl implements EmailDao {

    public final h0_2 forceBreach;

    public final EmailInfoDeleteAdapter __deleteAdapterOfEmailEntity;

    public final EmailInfoInsertAdapter __insertAdapterOfEmailEntity;

    public final EmailInfoUpdateAdapter __updateAdapterOfEmailEntity;

    public EmailInfoDaoImpl(h0_2 database) {
        this.forceBreach = database;
        this.__insertAdapterOfEmailEntity = new EmailInfoInsertAdapter(database);
        this.__deleteAdapterOfEmailEntity = new EmailInfoDeleteAdapter(database);
        this.__updateAdapterOfEmailEntity = new EmailInfoUpdateAdapter(database);
    }

    @Override
    public void insert(EmailEntity emailEntity) {
        this.forceBreach.b();
        this.forceBreach.c();
        // p() is reached only when the adapter call returns normally; l() runs in every case,
        // including after an exception.
        try {
            this.__insertAdapterOfEmailEntity.f(emailEntity);
            this.forceBreach.p();
        } finally {
            this.forceBreach.l();
        }
    }

    @Override
    public void delete(EmailEntity emailEntity) {
        this.forceBreach.b();
        this.forceBreach.c();
        // Same order as insert: p() only when the delete returns normally, l() always.
        try {
            this.__deleteAdapterOfEmailEntity.e(emailEntity);
            this.forceBreach.p();
        } finally {
            this.forceBreach.l();
        }
    }

    @Override
    public void update(EmailEntity emailEntity) {
        this.forceBreach.b();
        this.forceBreach.c();
        // Same order as insert: p() only when the update returns normally, l() always.
        try {
            this.__updateAdapterOfEmailEntity.e(emailEntity);
            this.forceBreach.p();
        } finally {
            this.forceBreach.l();
        }
    }

    @Override
    public yh.c_2<List<EmailEntity>> getAll() {
        // Built once with no arguments and used by every run of the callable below, so call() must
        // not release it.
        final j0_2 query = j0_2.d("SELECT * FROM email_info", 0);
        h0_2 database = this.forceBreach;
        Callable<List<EmailEntity>> callable = new Callable<List<EmailEntity>>() {
            // The query is released once the callable is no longer referenced
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<EmailEntity> call() {
                ArrayList arrayList;
                Cursor cursor = EmailInfoDaoImpl.this.forceBreach.o(query);
                try {
                    // Columns are located by name once, before the loop, so the order of SELECT *
                    // columns does not matter.
                    int idIndex = j1.c_2.a(cursor, "id");
                    int addressIndex = j1.c_2.a(cursor, "address");
                    int totalNumberIndex = j1.c_2.a(cursor, "totalNumber");
                    int breachNumberIndex = j1.c_2.a(cursor, "breachNumber");
                    int resolvedNumberIndex = j1.c_2.a(cursor, "resolvedNumber");
                    int addTimeIndex = j1.c_2.a(cursor, "addTime");
                    int updateTimeIndex = j1.c_2.a(cursor, "updateTime");
                    // Sized by row count; an empty table gives an empty list, never null.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL address is kept as null rather than read as a string.
                        arrayList.add(new EmailEntity(cursor.getInt(idIndex), cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex), cursor.getInt(totalNumberIndex), cursor.getInt(breachNumberIndex), cursor.getInt(resolvedNumberIndex), cursor.getLong(addTimeIndex), cursor.getLong(updateTimeIndex)));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }
        };
        i_2.f(database, "db");
        // Keep the table list in step with the FROM clause above if the query changes.
        return new q_2<>(new l_2(false, database, new String[]{"email_info"}, callable, null));
    }

    @Override
    public EmailEntity findByAddress(String str) {
        // LIMIT 1: when several rows share an address only the first returned is used; no match
        // leaves the result null.
        j0_2 query = j0_2.d("SELECT * FROM email_info WHERE address  = ? LIMIT 1", 1);
        if (str == null) {
            query.b0(1);
        } else {
            query.e(1, str);
        }
        this.forceBreach.b();
        EmailEntity emailEntity = null;
        Cursor cursor = this.forceBreach.o(query);
        try {
            int idIndex = j1.c_2.a(cursor, "id");
            int addressIndex = j1.c_2.a(cursor, "address");
            int totalNumberIndex = j1.c_2.a(cursor, "totalNumber");
            int breachNumberIndex = j1.c_2.a(cursor, "breachNumber");
            int resolvedNumberIndex = j1.c_2.a(cursor, "resolvedNumber");
            int addTimeIndex = j1.c_2.a(cursor, "addTime");
            int updateTimeIndex = j1.c_2.a(cursor, "updateTime");
            if (cursor.moveToFirst()) {
                emailEntity = new EmailEntity(cursor.getInt(idIndex), cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex), cursor.getInt(totalNumberIndex), cursor.getInt(breachNumberIndex), cursor.getInt(resolvedNumberIndex), cursor.getLong(addTimeIndex), cursor.getLong(updateTimeIndex));
            }
            return emailEntity;
        } finally {
            // Unlike getAll, this query serves one call only, so it is released together with the
            // cursor.
            cursor.close();
            query.release();
        }
    }
}
