/*
 * Room database backed by one table, perseus_cache. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops and validates that table for schema version 1 and relays lifecycle
 * events to registered callbacks, while the invalidation tracker watches the same table.
 * clearAllTables empties it inside a transaction, and cacheDao lazily hands out one shared
 * CacheDaoImpl.
 */
package com.ralvador.library.perseus.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralvador.library.perseus.cache.CacheDao;
import com.ralvador.library.perseus.cache.CacheDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PerseusDataBase_Impl extends PerseusDataBase {
    // Volatile so the unlocked read in cacheDao sees a fully constructed instance once another
    // thread has published it.
    private volatile CacheDao _cacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's 1 is the schema version; the first hash passed to the helper below is the
        // same identity string that createAllTables writes into room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This schema must stay in step with the expected column map in onValidateSchema below. Otherwise
                // validation reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `perseus_cache` (`key` TEXT NOT NULL, `localExpire` INTEGER NOT NULL, `dataByteArray` BLOB, `headers` BLOB, PRIMARY KEY(`key`))");
                // The master table keeps a single identity row, and INSERT OR REPLACE on its fixed
                // id keeps it at one row even if this runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9d8f63dca1ee2e4d8078c6c83ea1c18')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `perseus_cache`");
                // mCallbacks is null when no callbacks were registered, so each relay loop checks
                // it first; the size is read once before iterating.
                if (PerseusDataBase_Impl.this.mCallbacks != null) {
                    final int _size = PerseusDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PerseusDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (PerseusDataBase_Impl.this.mCallbacks != null) {
                    final int _size = PerseusDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PerseusDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database and the invalidation tracker are set up before user
                // callbacks run, so those callbacks already see a usable database.
                PerseusDataBase_Impl.this.mDatabase = _db;
                PerseusDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (PerseusDataBase_Impl.this.mCallbacks != null) {
                    final int _size = PerseusDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PerseusDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsPerseusCache = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, type, not-null flag, primary-key position, default
                // value and origin. key is NOT NULL and the first primary-key column (position 1),
                // matching PRIMARY KEY(`key`), while 0 marks a column outside the key.
                _columnsPerseusCache.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsPerseusCache.put("localExpire", new TableInfo.Column("localExpire", "INTEGER", true, 0, null, 1));
                _columnsPerseusCache.put("dataByteArray", new TableInfo.Column("dataByteArray", "BLOB", false, 0, null, 1));
                _columnsPerseusCache.put("headers", new TableInfo.Column("headers", "BLOB", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPerseusCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPerseusCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPerseusCache = new TableInfo("perseus_cache", _columnsPerseusCache, _foreignKeysPerseusCache, _indicesPerseusCache);
                // The live schema is read from the open database and compared with the expected
                // description; any difference in columns, foreign keys or indices yields an
                // invalid result listing both.
                final TableInfo _existingPerseusCache = TableInfo.read(_db, "perseus_cache");
                if (!_infoPerseusCache.equals(_existingPerseusCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "perseus_cache(com.ralvador.library.perseus.cache.CacheEntity).\n"
                            + " Expected:\n" + _infoPerseusCache + "\n"
                            + " Found:\n" + _existingPerseusCache);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e9d8f63dca1ee2e4d8078c6c83ea1c18", "43c656d94a873dc86aa6421536e9b5cf");
        // The SQLite configuration carries the database name and this open callback; the factory
        // from Room's configuration builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so perseus_cache is the only name the tracker
        // observes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "perseus_cache");
    }

    @Override
    public void clearAllTables() {
        // Deleting every row blocks, so it is refused on the main thread; only rows are removed
        // and the table itself stays.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `perseus_cache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public CacheDao cacheDao() {
        // The fast path skips the lock once the DAO exists; the second null check under the lock
        // stops two racing threads from building two instances.
        if (_cacheDao != null) {
            return _cacheDao;
        } else {
            synchronized(this) {
                if(_cacheDao == null) {
                    _cacheDao = new CacheDaoImpl(this);
                }
                return _cacheDao;
            }
        }
    }
}
