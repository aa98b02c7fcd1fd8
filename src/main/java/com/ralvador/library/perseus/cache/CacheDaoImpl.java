package com.ralvador.library.perseus.cache;

import androidx.room.RoomDatabase;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.n;

import b.d.a.f;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDaoImpl implements CacheDao {
    private final RoomDatabase db;

    private final c_2<CacheEntity> insertionAdapter;

    public CacheDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new c_2<CacheEntity>(database) {
            @Override
            public String d() {
                // The four placeholders are bound by position in g below: 1 key, 2 localExpire, 3
                // dataByteArray, 4 headers.
                return "INSERT OR REPLACE INTO `perseus_cache` (`key`,`localExpire`,`dataByteArray`,`headers`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(f stmt, CacheEntity value) {
                // The table declares key NOT NULL, so a null key makes this insert fail rather
                // than store a row.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
                // The expiration is a primitive long and is always bound, matching the NOT NULL
                // localExpire column.
                stmt.bindLong(2, value.getExpiration());
                // Body and headers are nullable BLOB columns, so null binds SQL NULL.
                if (value.getBody() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindBlob(3, value.getBody());
                }
                if (value.getHeaders() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindBlob(4, value.getHeaders());
                }
            }
        };
        new b_2<CacheEntity>(database) {
            @Override
            public String d() {
                return "DELETE FROM `perseus_cache` WHERE `key` = ?";
            }
        };
        new n(database) {
            @Override
            public String d() {
                final String query = "DELETE FROM perseus_cache";
                return query;
            }
        };
    }

    @Override
    public void insert(final CacheEntity repo) {
        db.b();
        db.c();
        // If h throws, r is skipped, but g in finally still runs.
        try {
            insertionAdapter.h(repo);
            db.r();
        } finally {
            db.g();
        }
    }
}
