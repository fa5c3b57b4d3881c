/*
 * Room's implementation of BreachDatabase over two tables, email_info and resolved_breach_info, at
 * schema version 3. createOpenHelper wraps a delegate in a RoomOpenHelper. The delegate creates
 * and drops the tables, writes an identity hash to room_master_table, and on open stores the
 * database and starts the invalidation tracker before notifying callbacks. onValidateSchema
 * compares each table as read from disk with its expected columns. The two DAO getters build their
 * implementations lazily, once per database instance, with double-checked locking on volatile
 * fields.
 */
package com.telmevik.breach.room;

import android.content.Context;

import app.email.dao.EmailDao;
import app.email.dao.EmailInfoDaoImpl;
import app.email.dao.ResolvedBreachDao;
import app.email.dao.ResolvedBreachDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class BreachDatabase_Impl extends BreachDatabase {
  /**
   * Volatile so that a DAO assigned by one thread inside the lock is seen fully built by threads
   * taking the getter's unlocked fast path.
   */
  public volatile EmailInfoDaoImpl emailDao;

  public volatile ResolvedBreachDaoImpl resolvedBreachDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version. The first hash after the delegate must equal the one
    // createAllTables writes to room_master_table; changing one without the other makes an
    // existing database fail Room's identity check on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _frameworkDb = _db;
        // Columns and NOT NULL flags must stay in step with onValidateSchema, or validation of an
        // existing database fails.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `email_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `totalNumber` INTEGER NOT NULL, `breachNumber` INTEGER NOT NULL, `resolvedNumber` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        // Only id and email are NOT NULL here; the other four text columns may hold null, which
        // matches their false notNull flags in onValidateSchema.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `resolved_breach_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `name` TEXT, `title` TEXT, `domain` TEXT, `breachDate` TEXT)");
        // room_master_table keeps a single row, id 42, whose hash is compared on later opens to
        // tell whether the file matches this schema.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64e6c0e823d7e5a52c0c4f468c8a3a2e')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _frameworkDb = _db;
        // Only the two entity tables are dropped; room_master_table stays, and its row is
        // overwritten by the INSERT OR REPLACE when the tables are created again.
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `email_info`");
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `resolved_breach_info`");
        final List<? extends RoomDatabase.Callback> _callbacks = BreachDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // The registered callbacks have nothing to do here; each is only checked for null.
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = BreachDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and its invalidation tracker set up before any callback gets it.
        BreachDatabase_Impl.this.mDatabase = _db;
        BreachDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = BreachDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room uses to keep FTS tables in sync, so a migration can alter
        // tables without them firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type affinity, the notNull flag, the primary-key position (1
        // for id, 0 otherwise), no default value and a source flag. All of these must equal what
        // TableInfo.read finds on disk.
        final HashMap<String, TableInfo.Column> _columnsEmailInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsEmailInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEmailInfo.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsEmailInfo.put("totalNumber", new TableInfo.Column("totalNumber", "INTEGER", true, 0, null, 1));
        _columnsEmailInfo.put("breachNumber", new TableInfo.Column("breachNumber", "INTEGER", true, 0, null, 1));
        _columnsEmailInfo.put("resolvedNumber", new TableInfo.Column("resolvedNumber", "INTEGER", true, 0, null, 1));
        _columnsEmailInfo.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, 1));
        _columnsEmailInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmailInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmailInfo = new TableInfo("email_info", _columnsEmailInfo, _foreignKeysEmailInfo, _indicesEmailInfo);
        // TableInfo.equals compares columns, foreign keys and indices, so an extra column or a
        // changed NOT NULL on disk fails here.
        final TableInfo _existingEmailInfo = TableInfo.read(_db, "email_info");
        if (!_infoEmailInfo.equals(_existingEmailInfo)) {
          // Validation stops at the first table that differs. The message names the table, its
          // entity class and both descriptions, and RoomOpenHelper treats the false result as a
          // failure instead of opening the database.
          return new RoomOpenHelper.ValidationResult(false, "email_info(com.telmevik.breach.model.EmailEntity).\n"
                  + " Expected:\n" + _infoEmailInfo + "\n"
                  + " Found:\n" + _existingEmailInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsResolvedBreachInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsResolvedBreachInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsResolvedBreachInfo.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsResolvedBreachInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsResolvedBreachInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsResolvedBreachInfo.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, 1));
        _columnsResolvedBreachInfo.put("breachDate", new TableInfo.Column("breachDate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResolvedBreachInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResolvedBreachInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResolvedBreachInfo = new TableInfo("resolved_breach_info", _columnsResolvedBreachInfo, _foreignKeysResolvedBreachInfo, _indicesResolvedBreachInfo);
        final TableInfo _existingResolvedBreachInfo = TableInfo.read(_db, "resolved_breach_info");
        if (!_infoResolvedBreachInfo.equals(_existingResolvedBreachInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "resolved_breach_info(com.telmevik.breach.model.ResolvedBreachEntity).\n"
                  + " Expected:\n" + _infoResolvedBreachInfo + "\n"
                  + " Found:\n" + _existingResolvedBreachInfo);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "64e6c0e823d7e5a52c0c4f468c8a3a2e", "12e57d6e34d00a6bd1ecfabaedf83ff2");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is required to build the SQLite configuration. A null name is allowed and passed
    // on, which SupportSQLiteOpenHelper treats as an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables the tracker watches; a new entity table must be added here too, or
    // observers of its queries are not told of writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "email_info","resolved_breach_info");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs a type converter, so each maps to an empty list.
    _typeConvertersMap.put(EmailDao.class, Collections.emptyList());
    _typeConvertersMap.put(ResolvedBreachDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public void clearAllTables() {
    // The writable database is fetched before the try, so if opening fails it throws before
    // beginTransaction and endTransaction never runs unpaired.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes commit together or not at all; if setTransactionSuccessful is not reached,
      // endTransaction rolls back.
      _db.execSQL("DELETE FROM `email_info`");
      _db.execSQL("DELETE FROM `resolved_breach_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final EmailDao getEmailDao() {
    // Once the DAO exists it is returned without locking. The second null check inside the lock
    // stops two threads that both saw null from each constructing one.
    if (emailDao != null) {
      return emailDao;
    } else {
      synchronized(this) {
        if(emailDao == null) {
          emailDao = new EmailInfoDaoImpl(this);
        }
        return emailDao;
      }
    }
  }

  @Override
  public final ResolvedBreachDao getResolvedBreachDao() {
    // Uses the same double-checked pattern as getEmailDao, on the same monitor, this database.
    if (resolvedBreachDao != null) {
      return resolvedBreachDao;
    } else {
      synchronized(this) {
        if(resolvedBreachDao == null) {
          resolvedBreachDao = new ResolvedBreachDaoImpl(this);
        }
        return resolvedBreachDao;
      }
    }
  }
}
