/*
 * Abstract store for response entries; keys are the lowercase hex MD5 digest of a URL's UTF-8
 * bytes.
 */
package com.ralvador.library.perseus.cache

import okio.ByteString

abstract class Cache {
    companion object {
        fun keyOf(url: String): String {
            return ByteString.encodeUtf8(url).md5().hex()
        }
    }

    abstract fun put(cacheEntity: CacheEntity)
}
