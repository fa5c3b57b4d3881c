/*
 * Rewrites every column of the email_info row whose id matches the entity, for the email DAO's
 * update.
 */
package app.email.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.breach.model.EmailEntity;

public final class EmailInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<EmailEntity> {
    public EmailInfoUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    // SQL statement run by this adapter
    @Override
    public final String createQuery() {
        // OR ABORT stops the statement and undoes its changes on a constraint violation. The error
        // then skips setTransactionSuccessful in the DAO, so its transaction ends without being
        // committed.
        return "UPDATE OR ABORT `email_info` SET `id` = ?,`address` = ?,`totalNumber` = ?,`breachNumber` = ?,`resolvedNumber` = ?,`addTime` = ?,`updateTime` = ? WHERE `id` = ?";
    }

    // Binds the entity's columns and the id of the row to update
    @Override
    public final void bind(SupportSQLiteStatement statement, EmailEntity emailEntity) {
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
        // The id is bound twice: position 1 sets the id column and position 8 selects the row, so
        // an id that matches no row updates nothing.
        statement.bindLong(8, emailEntity.emailId);
    }
}
