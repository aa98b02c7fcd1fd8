/*
 * Room table row for one cached response, holding a key, an expiry time, the raw body bytes and
 * the headers in Java-serialized form. The create method turns a headers object into bytes through
 * serialize before it builds the row, so callers never serialize the headers themselves.
 */
package com.ralvador.library.perseus.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralvador.library.perseus.model.HttpHeaders
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

@Entity
class CacheEntity(@PrimaryKey val key: String, val expiration: Long, val body: ByteArray?, // 缓存的响应内容
        val headers: ByteArray?        // 缓存的 响应头
) {
    companion object {
        /**
         * Returns null instead of throwing when Java serialization fails with an IOException, such
         * as for an object that is not Serializable. A null input still writes a valid byte array.
         */
        fun serialize(obj: Any?): ByteArray? {
            var objectOutputStream: ObjectOutputStream? = null
            var baos: ByteArrayOutputStream? = null
            return try {
                baos = ByteArrayOutputStream()
                objectOutputStream = ObjectOutputStream(baos)
                objectOutputStream.writeObject(obj)
                objectOutputStream.flush()
                baos.toByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                objectOutputStream?.close()
                baos?.close()
            }
        }

        fun create(key: String, expiration: Long, body: ByteArray?, headers: HttpHeaders?): CacheEntity {
            return CacheEntity(key, expiration, body, serialize(headers))
        }
    }

}
