/*
 * Cache backed by a Room DAO, where each put is one insert call.
 */
package com.ralvador.library.perseus.cache

class RoomCache(private val dao: CacheDao) : Cache() {
    override fun put(cacheEntity: CacheEntity) {
        dao.insert(cacheEntity)
    }
}
