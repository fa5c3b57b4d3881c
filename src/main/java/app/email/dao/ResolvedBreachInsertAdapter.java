package app.email.dao;

import h1.h0_2;
import h1.r_2;

import l1.f_2;

import app.breach.model.ResolvedBreachEntity;

public final class ResolvedBreachInsertAdapter extends r_2 {
    public ResolvedBreachInsertAdapter(h0_2 database) {
        super(database);
    }

    // SQL statement run by this adapter
    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL, so a new entity is written without a caller-chosen
        // id. OR REPLACE overwrites any row that conflicts on a unique key, so a repeated id
        // replaces the earlier row.
        return "INSERT OR REPLACE INTO `resolved_breach_info` (`id`,`email`,`name`,`title`,`domain`,`breachDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    // Binds the entity's columns to the statement
    @Override
    public final void d(f_2 statement, Object entity) {
        ResolvedBreachEntity resolvedBreachEntity = (ResolvedBreachEntity) entity;
        // Placeholders 1 to 6 follow the column order above; every text field has its own null
        // path.
        statement.A(1, resolvedBreachEntity.resolvedId);
        if (resolvedBreachEntity.email == null) {
            statement.b0(2);
        } else {
            statement.e(2, resolvedBreachEntity.email);
        }
        if (resolvedBreachEntity.name == null) {
            statement.b0(3);
        } else {
            statement.e(3, resolvedBreachEntity.name);
        }
        if (resolvedBreachEntity.title == null) {
            statement.b0(4);
        } else {
            statement.e(4, resolvedBreachEntity.title);
        }
        if (resolvedBreachEntity.domain == null) {
            statement.b0(5);
        } else {
            statement.e(5, resolvedBreachEntity.domain);
        }
        if (resolvedBreachEntity.breachDate == null) {
            statement.b0(6);
        } else {
            statement.e(6, resolvedBreachEntity.breachDate);
        }
    }
}
