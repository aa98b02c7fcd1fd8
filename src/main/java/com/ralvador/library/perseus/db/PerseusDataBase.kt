/*
 * Room database holding only CacheEntity rows at schema version 1; Room generates the
 * implementation behind cacheDao.
 */
package com.ralvador.library.perseus.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ralvador.library.perseus.cache.CacheDao
import com.ralvador.library.perseus.cache.CacheEntity

/**
 * 描述：缓存Database类，使用room
 */
@Database(entities = [CacheEntity::class], version = 1)
abstract class PerseusDataBase : RoomDatabase() {

    abstract fun cacheDao(): CacheDao
}
