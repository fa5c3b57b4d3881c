/*
 * Binds a ResolvedBreachEntity's id and five text fields into an insert statement for
 * resolved_breach_info, used by the resolved-breach DAO's insert.
 */
package app.email.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.breach.model.ResolvedBreachEntity;

public final class ResolvedBreachInsertAdapter extends EntityInsertionAdapter<ResolvedBreachEntity> {
    public ResolvedBreachInsertAdapter(RoomDatabase database) {
        super(database);
    }

    // SQL statement run by this adapter
    @Override
    public final String createQuery() {
        // As with email_info, nullif stores an id of 0 as NULL instead of 0. OR REPLACE swaps out
        // an existing row on a key conflict rather than failing.
        return "INSERT OR REPLACE INTO `resolved_breach_info` (`id`,`email`,`name`,`title`,`domain`,`breachDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    // Binds the entity's columns to the statement
    @Override
    public final void bind(SupportSQLiteStatement statement, ResolvedBreachEntity resolvedBreachEntity) {
        statement.bindLong(1, resolvedBreachEntity.resolvedId);
        // Each string is checked on its own, so any mix of null and set fields is stored as given.
        // Positions 2 to 6 follow the order of the column list.
        if (resolvedBreachEntity.email == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, resolvedBreachEntity.email);
        }
        if (resolvedBreachEntity.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, resolvedBreachEntity.name);
        }
        if (resolvedBreachEntity.title == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, resolvedBreachEntity.title);
        }
        if (resolvedBreachEntity.domain == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, resolvedBreachEntity.domain);
        }
        if (resolvedBreachEntity.breachDate == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, resolvedBreachEntity.breachDate);
        }
    }
}
