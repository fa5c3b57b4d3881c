package com.telmevik.breach.room;

import android.content.Context;

import app.email.dao.EmailDao;
import app.email.dao.EmailInfoDaoImpl;
import app.email.dao.ResolvedBreachDao;
import app.email.dao.ResolvedBreachDaoImpl;

import h1.h0_2;
import h1.i0_2;
import h1.p_2;
import h1.w_2;

import j1.f_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Creates, validates and drops the email_info and resolved_breach_info tables, and hands out one
 * DAO of each kind per database instance.
 */
public final class BreachDatabase_Impl extends BreachDatabase {
  /**
   * Volatile because the getters below read these fields without the lock first; the same applies
   * to resolvedBreachDao.
   */
  public volatile EmailInfoDaoImpl emailDao;

  public volatile ResolvedBreachDaoImpl resolvedBreachDao;

  @Override
  public final l1.c_2 f(p_2 configuration) {
    final i0_2 _openCallback = new i0_2(configuration, new i0_2.a_2(3) {
      @Override
      public final void a(l1.b_2 _db) {
        final m1.a_2 _frameworkDb = (m1.a_2) _db;
        // Columns and NOT NULL flags must stay in step with the checks in g, or validation of an
        // existing database fails.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `email_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `totalNumber` INTEGER NOT NULL, `breachNumber` INTEGER NOT NULL, `resolvedNumber` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `resolved_breach_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `name` TEXT, `title` TEXT, `domain` TEXT, `breachDate` TEXT)");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is the same string passed as the first hash argument below; a
        // schema change has to update both.
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64e6c0e823d7e5a52c0c4f468c8a3a2e')");
      }

      @Override
      public final void b(l1.b_2 _db) {
        final m1.a_2 _frameworkDb = (m1.a_2) _db;
        // Drops both data tables, losing their rows; room_master_table is left in place.
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `email_info`");
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `resolved_breach_info`");
        final List<h0_2.b_2> _callbacks = BreachDatabase_Impl.this.g;
        if (_callbacks != null) {
          // The registered callbacks have nothing to do here; each is only checked for null.
          for (h0_2.b_2 _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public final void c() {
        final List<h0_2.b_2> _callbacks = BreachDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (h0_2.b_2 _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public final void d(l1.b_2 _db) {
        // The database is stored and m is run before any registered callback receives it.
        BreachDatabase_Impl.this.a = _db;
        BreachDatabase_Impl.this.m(_db);
        final List<h0_2.b_2> _callbacks = BreachDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (h0_2.b_2 _callback : _callbacks) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(l1.b_2 _db) {
        j1.d_2.a(_db);
      }

      @Override
      public final i0_2.b_2 g(l1.b_2 _db) {
        // Each flag mirrors the CREATE TABLE above: true for NOT NULL columns, and 1 only for the
        // primary key id.
        final HashMap<String, j1.f_2.a_2> _columnsEmailInfo = new HashMap<String, j1.f_2.a_2>(7);
        _columnsEmailInfo.put("id", new j1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEmailInfo.put("address", new j1.f_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsEmailInfo.put("totalNumber", new j1.f_2.a_2("totalNumber", "INTEGER", true, 0, null, 1));
        _columnsEmailInfo.put("breachNumber", new j1.f_2.a_2("breachNumber", "INTEGER", true, 0, null, 1));
        _columnsEmailInfo.put("resolvedNumber", new j1.f_2.a_2("resolvedNumber", "INTEGER", true, 0, null, 1));
        _columnsEmailInfo.put("addTime", new j1.f_2.a_2("addTime", "INTEGER", true, 0, null, 1));
        _columnsEmailInfo.put("updateTime", new j1.f_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
        final HashSet<j1.f_2.b_2> _foreignKeysEmailInfo = new HashSet<j1.f_2.b_2>(0);
        final HashSet<j1.f_2.d_2> _indicesEmailInfo = new HashSet<j1.f_2.d_2>(0);
        final f_2 _infoEmailInfo = new f_2("email_info", _columnsEmailInfo, _foreignKeysEmailInfo, _indicesEmailInfo);
        final f_2 _existingEmailInfo = j1.f_2.a(_db, "email_info");
        // The first mismatch returns failure with the expected and found descriptions, so
        // resolved_breach_info is checked only once email_info matches.
        if (!_infoEmailInfo.equals(_existingEmailInfo)) {
          return new i0_2.b_2(false, "email_info(com.telmevik.breach.model.EmailEntity).\n"
                  + " Expected:\n" + _infoEmailInfo + "\n"
                  + " Found:\n" + _existingEmailInfo);
        }
        final HashMap<String, j1.f_2.a_2> _columnsResolvedBreachInfo = new HashMap<String, j1.f_2.a_2>(6);
        _columnsResolvedBreachInfo.put("id", new j1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsResolvedBreachInfo.put("email", new j1.f_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsResolvedBreachInfo.put("name", new j1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsResolvedBreachInfo.put("title", new j1.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsResolvedBreachInfo.put("domain", new j1.f_2.a_2("domain", "TEXT", false, 0, null, 1));
        _columnsResolvedBreachInfo.put("breachDate", new j1.f_2.a_2("breachDate", "TEXT", false, 0, null, 1));
        final HashSet<j1.f_2.b_2> _foreignKeysResolvedBreachInfo = new HashSet<j1.f_2.b_2>(0);
        final HashSet<j1.f_2.d_2> _indicesResolvedBreachInfo = new HashSet<j1.f_2.d_2>(0);
        final f_2 _infoResolvedBreachInfo = new f_2("resolved_breach_info", _columnsResolvedBreachInfo, _foreignKeysResolvedBreachInfo, _indicesResolvedBreachInfo);
        final f_2 _existingResolvedBreachInfo = j1.f_2.a(_db, "resolved_breach_info");
        if (!_infoResolvedBreachInfo.equals(_existingResolvedBreachInfo)) {
          return new i0_2.b_2(false, "resolved_breach_info(com.telmevik.breach.model.ResolvedBreachEntity).\n"
                  + " Expected:\n" + _infoResolvedBreachInfo + "\n"
                  + " Found:\n" + _existingResolvedBreachInfo);
        }
        // Success is reported only when both tables match exactly.
        return new i0_2.b_2(true, null);
      }
    }, "64e6c0e823d7e5a52c0c4f468c8a3a2e", "12e57d6e34d00a6bd1ecfabaedf83ff2");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked only after the open callback is built; a null context throws here.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final l1.c_2.b_2 _sqliteConfig = new l1.c_2.b_2(_context, _name, _openCallback, false);
    final l1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final w_2 e() {
    // No shadow tables or views, so only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new w_2(this, _shadowTablesMap, _viewTables, "email_info","resolved_breach_info");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO uses type converters.
    _typeConvertersMap.put(EmailDao.class, Collections.emptyList());
    _typeConvertersMap.put(ResolvedBreachDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends i1.a_2>> h() {
    final HashSet<Class<? extends i1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends i1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<i1.b_2> g() {
    // No migrations are supplied.
    return Arrays.asList(new i1.b_2[0]);
  }

  @Override
  public final EmailDao getBreachDao() {
    // Double-checked locking: the lock on this database is taken only while the field is null, so
    // at most one EmailInfoDaoImpl is created per instance.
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
  public final ResolvedBreachDao getEmailDao() {
    // The same pattern, applied to the resolvedBreachDao field.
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
