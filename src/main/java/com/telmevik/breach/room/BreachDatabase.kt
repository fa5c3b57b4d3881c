/*
 * Declares a Room database that provides the email DAO and the resolved-breach DAO.
 */
package com.telmevik.breach.room

import androidx.room.RoomDatabase
import app.email.dao.EmailDao
import app.email.dao.ResolvedBreachDao

abstract class BreachDatabase : RoomDatabase() {
    abstract fun getEmailDao(): EmailDao
    abstract fun getResolvedBreachDao(): ResolvedBreachDao
}
