package app.email.dao;

import h1.h0_2;
import h1.r_2;

import l1.f_2;

import app.breach.model.EmailEntity;

public final class EmailInfoInsertAdapter extends r_2 {
    public EmailInfoInsertAdapter(h0_2 database) {
        super(database);
    }

    // SQL statement run by this adapter
    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL, so a new entity is written without a caller-chosen
        // id. OR REPLACE overwrites a row that conflicts on a unique key.
        return "INSERT OR REPLACE INTO `email_info` (`id`,`address`,`totalNumber`,`breachNumber`,`resolvedNumber`,`addTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    // Binds the entity's columns to the statement
    @Override
    public final void d(f_2 statement, Object entity) {
        EmailEntity emailEntity = (EmailEntity) entity;
        // Placeholder numbers must follow the column order in the statement above.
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
    }
}
