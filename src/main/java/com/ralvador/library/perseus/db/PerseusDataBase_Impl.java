package com.ralvador.library.perseus.db;

import androidx.room.g;
import androidx.room.k;
import androidx.room.q.d_2;

import com.ralvador.library.perseus.cache.CacheDao;
import com.ralvador.library.perseus.cache.CacheDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PerseusDataBase_Impl extends PerseusDataBase {
    private volatile CacheDao _cacheDao;

    @Override
    protected b.d.a.c_2 f(androidx.room.a configuration) {
        // Creation, validation and opening of the single perseus_cache table are all defined in
        // this callback.
        final k _openCallback = new k(configuration, new k.a(1) {
            @Override
            public void a(b.d.a.b_2 _db) {
                // This schema must stay in step with the expected column map in g below. Otherwise
                // validation reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `perseus_cache` (`key` TEXT NOT NULL, `localExpire` INTEGER NOT NULL, `dataByteArray` BLOB, `headers` BLOB, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed after the callback. The same value
                // is used on both sides.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9d8f63dca1ee2e4d8078c6c83ea1c18')");
            }

            @Override
            public void b(b.d.a.b_2 _db) {
                // Drops the cache table first, then notifies each registered callback. A null
                // callback list skips notification.
                _db.execSQL("DROP TABLE IF EXISTS `perseus_cache`");
                if (PerseusDataBase_Impl.this.g != null) {
                    final int _size = PerseusDataBase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PerseusDataBase_Impl.this.g.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(b.d.a.b_2 _db) {
                if (PerseusDataBase_Impl.this.g != null) {
                    final int _size = PerseusDataBase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PerseusDataBase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(b.d.a.b_2 _db) {
                // The handle is stored before m and the callbacks run, so they can already see it.
                PerseusDataBase_Impl.this.a_4 = _db;
                PerseusDataBase_Impl.this.m(_db);
                if (PerseusDataBase_Impl.this.g != null) {
                    final int _size = PerseusDataBase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PerseusDataBase_Impl.this.g.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(b.d.a.b_2 _db) {
            }

            @Override
            public void f(b.d.a.b_2 _db) {
                androidx.room.q.b_2.a(_db);
            }

            @Override
            protected k.b_2 g(b.d.a.b_2 _db) {
                final HashMap<String, d_2.a> _columnsPerseusCache = new HashMap<String, d_2.a>(4);
                // key and localExpire are not-null. The two BLOB columns allow null. Only key gets
                // 1 as its fourth argument, matching PRIMARY KEY(`key`).
                _columnsPerseusCache.put("key", new d_2.a("key", "TEXT", true, 1, null, 1));
                _columnsPerseusCache.put("localExpire", new d_2.a("localExpire", "INTEGER", true, 0, null, 1));
                _columnsPerseusCache.put("dataByteArray", new d_2.a("dataByteArray", "BLOB", false, 0, null, 1));
                _columnsPerseusCache.put("headers", new d_2.a("headers", "BLOB", false, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysPerseusCache = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesPerseusCache = new HashSet<d_2.d_3>(0);
                final d_2 _infoPerseusCache = new d_2("perseus_cache", _columnsPerseusCache, _foreignKeysPerseusCache, _indicesPerseusCache);
                final d_2 _existingPerseusCache = d_2.a(_db, "perseus_cache");
                // On any difference the result carries false and a message listing the expected
                // and found table layouts.
                if (!_infoPerseusCache.equals(_existingPerseusCache)) {
                    return new k.b_2(false, "perseus_cache(com.ralvador.library.perseus.cache.CacheEntity).\n"
                            + " Expected:\n" + _infoPerseusCache + "\n"
                            + " Found:\n" + _existingPerseusCache);
                }
                return new k.b_2(true, null);
            }
        }, "e9d8f63dca1ee2e4d8078c6c83ea1c18", "43c656d94a873dc86aa6421536e9b5cf");
        final b.d.a.c_2.b_2.a _sqliteConfigBuilder = b.d.a.c_2.b_2.a(configuration.b);
        _sqliteConfigBuilder.c(configuration.c);
        _sqliteConfigBuilder.b(_openCallback);
        final b.d.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final b.d.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected g e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // perseus_cache is the only table listed. There are no shadow tables and no views.
        return new g(this, _shadowTablesMap, _viewTables, "perseus_cache");
    }

    @Override
    public CacheDao cacheDao() {
        // Double-checked lazy creation: the volatile field lets the unlocked read see a fully
        // built instance, and the lock keeps a single one.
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
