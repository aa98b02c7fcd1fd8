/*
 * Implements the CacheDao insert against Room. The constructor builds an insertion adapter whose
 * SQL writes a CacheEntity into perseus_cache, replacing any row with the same key. insert then
 * runs that adapter inside a transaction on the shared RoomDatabase.
 */
package com.ralvador.library.perseus.cache;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDaoImpl implements CacheDao {
    private final RoomDatabase db;

    // Reused for each insert; it compiles the statement from createQuery and fills it through
    // bind.
    private final EntityInsertionAdapter<CacheEntity> insertionAdapter;

    public CacheDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<CacheEntity>(database) {
            @Override
            public String createQuery() {
                // The four placeholders are bound by position in bind below: 1 key, 2 localExpire, 3
                // dataByteArray, 4 headers.
                return "INSERT OR REPLACE INTO `perseus_cache` (`key`,`localExpire`,`dataByteArray`,`headers`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
                // A null key is bound as NULL, but the table declares key NOT NULL, so such an
                // insert throws and its transaction is never marked successful.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
                // Expiration is a primitive long, so column 2 is always bound; localExpire is also
                // NOT NULL in the schema.
                stmt.bindLong(2, value.getExpiration());
                // Body and headers are nullable BLOB columns, so a null array stores SQL NULL
                // rather than an empty blob.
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
        new EntityDeletionOrUpdateAdapter<CacheEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `perseus_cache` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
                stmt.bindString(1, value.getKey());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM perseus_cache";
                return query;
            }
        };
    }

    @Override
    public void insert(final CacheEntity repo) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped, but endTransaction still runs.
        try {
            insertionAdapter.insert(repo);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
