package com.ralvador.library.perseus.cache;

import androidx.room.Dao;
import androidx.room.Insert;

import org.jetbrains.annotations.NotNull;

/**
 * CacheDaoImpl backs this with INSERT OR REPLACE, so a second insert with an existing key
 * overwrites that row.
 */
@Dao
public interface CacheDao {
    /**
     * Inserts a cache entry, replacing an entry with the same key.
     *
     * @param cache the entry to be inserted.
     */
    @Insert
    void insert(@NotNull CacheEntity cache);
}
