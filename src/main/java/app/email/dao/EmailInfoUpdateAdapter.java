package app.email.dao;

import h1.h0_2;
import h1.r_2;

import l1.f_2;

import app.breach.model.EmailEntity;

public final class EmailInfoUpdateAdapter extends r_2 {
    public EmailInfoUpdateAdapter(h0_2 database) {
        super(database);
    }

    // SQL statement run by this adapter
    @Override
    public final String b() {
        // SET id = ? and WHERE id = ? both take the entity's own id, so the row keeps its id. OR
        // ABORT stops the statement on a constraint violation.
        return "UPDATE OR ABORT `email_info` SET `id` = ?,`address` = ?,`totalNumber` = ?,`breachNumber` = ?,`resolvedNumber` = ?,`addTime` = ?,`updateTime` = ? WHERE `id` = ?";
    }

    // Binds the entity's columns and the id of the row to update
    @Override
    public final void d(f_2 statement, Object entity) {
        EmailEntity emailEntity = (EmailEntity) entity;
        statement.A(1, emailEntity.emailId);
        if (emailEntity.address == null) {
            statement.b0(2);
        } else {
            statement.e(2, emailEntity.address);
        }
        statement.A(3, emailEntity.totalNumber);
        statement.A(4, emailEntity.breachNumber);
        statement.A(5, emailEntity.resolvedNumber);
        statement.A(6, emailEntity.addTime);
        statement.A(7, emailEntity.updateTime);
        // The eighth placeholder is the WHERE clause; it must stay the same id as position 1.
        statement.A(8, emailEntity.emailId);
    }
}
