package app.email.dao;

import h1.h0_2;
import h1.r_2;

import l1.f_2;

import app.breach.model.EmailEntity;

public final class EmailInfoDeleteAdapter extends r_2 {
    public EmailInfoDeleteAdapter(h0_2 database) {
        super(database);
    }

    // SQL statement run by this adapter
    @Override
    public final String b() {
        // Matches on id alone; every other field of the entity is ignored.
        return "DELETE FROM `email_info` WHERE `id` = ?";
    }

    // Binds the entity's id to the statement
    @Override
    public final void d(f_2 statement, Object entity) {
        statement.A(1, ((EmailEntity) entity).emailId);
    }
}
