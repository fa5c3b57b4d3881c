/*
 * Writes an EmailEntity into email_info for the email DAO's insert, binding its seven fields in
 * column order.
 */
package app.email.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.breach.model.EmailEntity;

public final class EmailInfoInsertAdapter extends EntityInsertionAdapter<EmailEntity> {
    public EmailInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    // SQL statement run by this adapter
    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved entity is not stored under id 0. OR
        // REPLACE means that a row with a conflicting key, for example an existing id of 5, is
        // removed and replaced by the new one.
        return "INSERT OR REPLACE INTO `email_info` (`id`,`address`,`totalNumber`,`breachNumber`,`resolvedNumber`,`addTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    // Binds the entity's columns to the statement
    @Override
    public final void bind(SupportSQLiteStatement statement, EmailEntity emailEntity) {
        // Position 1 is the value passed to nullif in the statement.
        statement.bindLong(1, emailEntity.emailId);
        if (emailEntity.address == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, emailEntity.address);
        }
        statement.bindLong(3, emailEntity.totalNumber);
        statement.bindLong(4, emailEntity.breachNumber);
        statement.bindLong(5, emailEntity.resolvedNumber);
        statement.bindLong(6, emailEntity.addTime);
        statement.bindLong(7, emailEntity.updateTime);
    }
}
