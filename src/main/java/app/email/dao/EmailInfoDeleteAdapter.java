/*
 * Deletes an email_info row by id when the email DAO's delete calls handle. Only the entity's id
 * is bound, so its other fields never affect which row is removed.
 */
package app.email.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.breach.model.EmailEntity;

public final class EmailInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<EmailEntity> {
    public EmailInfoDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    // SQL statement run by this adapter
    @Override
    public final String createQuery() {
        return "DELETE FROM `email_info` WHERE `id` = ?";
    }

    // Binds the entity's id to the statement
    @Override
    public final void bind(SupportSQLiteStatement statement, EmailEntity entity) {
        // An id that matches no row deletes nothing.
        statement.bindLong(1, entity.emailId);
    }
}
