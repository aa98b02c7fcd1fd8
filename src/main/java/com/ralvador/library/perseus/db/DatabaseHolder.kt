/*
 * Keeps one process-wide Room cache database, built the first time instance is read, using the
 * context from Perseus.
 */
package com.ralvador.library.perseus.db

import androidx.room.Room
import com.ralvador.library.perseus.Perseus

/**
 * 描述：使用单例模式持有缓存 Database
 */
class DatabaseHolder private constructor() {

    private object InstanceHolder {
        val instance = DatabaseHolder()
    }

    companion object {
        val instance: DatabaseHolder = InstanceHolder.instance
    }

    /**
     * Main-thread queries are allowed, so DAO calls made from the UI thread do not throw.
     */
    private val database: PerseusDataBase = Room.databaseBuilder(
        Perseus.getInstance().getContext(),
        PerseusDataBase::class.java,
        "perseus_library_database"// 数据库的名字
    ).allowMainThreadQueries().build()

    fun getDatabase(): PerseusDataBase {
        return database
    }
}
