package com.ralvador.library.perseus.cache.policy

import android.text.TextUtils
import com.ralvador.library.perseus.cache.Cache
import com.ralvador.library.perseus.cache.CacheCallback
import com.ralvador.library.perseus.cache.CacheEntity
import com.ralvador.library.perseus.callback.RequestListener
import com.ralvador.library.perseus.log.Logger
import com.ralvador.library.perseus.model.HttpHeaders
import com.ralvador.library.perseus.model.PerseusResponse
import com.ralvador.library.perseus.request.BaseRequest
import java.util.Locale
import java.util.StringTokenizer
import okhttp3.Request

/**
 * <p>描述：默认的缓存策略，以相应头中的过期时间为准，
 *
 * </p>
 */
class DefaultCachePolicy<T, R : BaseRequest<T, R>>(private val cache: Cache) : CacheCallback<T, R> {

    override fun onCacheRead(request: BaseRequest<T, R>, okhttpRequest: Request
                             , delivery: RequestListener) { }

    override fun onResponseRefreshed(request: BaseRequest<T, R>, okhttpRequest: Request, response: PerseusResponse<T>
                                     , delivery: RequestListener) {
        Logger.log(tag, "DefaultCachePolicy ,onCallSuccess, request:${request.baseUrl}")
        val cacheEntity = toCacheEntity(request, response)
        if (cacheEntity != null) {
            cache.put(cacheEntity)
        }
        // The response is delivered whether or not an entry was stored.
        delivery.onResponse(response, request)
    }

    override fun onResponseCached(request: BaseRequest<T, R>, okhttpRequest: Request, response: PerseusResponse<T>
                                  , delivery: RequestListener) {
        Logger.log(tag, "DefaultCachePolicy ,onCallFail, request:${request.baseUrl}")
        delivery.onResponse(response, request)
    }

    /**
     * Returns null, so nothing is stored, when the response has no headers, when there is neither
     * a cache-control value nor a positive Expires, or when a no-cache, no-store or non-positive
     * max-age directive appears.
     */
    private fun toCacheEntity(request: BaseRequest<T, R>, response: PerseusResponse<T>): CacheEntity? {
        val headers = response.headers() ?: return null

        val dateSupplier = headers.get("Date")
        val responseDate = HttpHeaders.getDate(dateSupplier)

        val expiresSupplier = headers.get("Expires")
        var expires = HttpHeaders.getExpiration(expiresSupplier)

        val cacheControl = headers.get("Cache-Control")
        val pragma = headers.get("Pragma")
        val cacheControlValue = HttpHeaders.getCacheControl(cacheControl, pragma)
        if (TextUtils.isEmpty(cacheControlValue) && expires <= 0) {
            return null
        }

        // 取 max-age 作为 过期时间
        var maxAge = 0L
        val hasCacheControl = !TextUtils.isEmpty(cacheControlValue)
        if (hasCacheControl) {
            val directives = StringTokenizer(cacheControlValue, ",")
            while (directives.hasMoreTokens()) {
                // Directives are trimmed and lowercased so that "Max-Age=60" matches. An
                // unparsable max-age number is ignored and leaves maxAge at its previous value.
                val directive = directives.nextToken().trim { it <= ' ' }.toLowerCase(Locale.getDefault())
                if (directive == "no-cache" || directive == "no-store") {
                    return null
                } else if (directive.startsWith("max-age=")) {
                    try {
                        maxAge = directive.substring(8).toLong()
                        if (maxAge <= 0) {
                            return null
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        val now = System.currentTimeMillis()
        // A non-positive Date value falls back to the current clock time.
        val responseMillis = if (responseDate <= 0L) now else responseDate

        // max-age overrides Expires. With a Date of 1,000,000 ms and max-age=60, expires becomes
        // 1,060,000. Without max-age, a negative Expires is clamped to 0.
        if (maxAge > 0) {
            expires = responseMillis + maxAge * 1000
        } else if (expires < 0) {
            expires = 0
        }

        // Copies each header name, with the value get returns for it, into a new HttpHeaders
        // object that is then serialized into the entry.
        val cacheHeaders = HttpHeaders()
        for (key in headers.names()) {
            cacheHeaders.put(key, headers.get(key))
        }

        return CacheEntity.create(request.cacheKey, expires, response.bodyByte, cacheHeaders)
    }

    companion object {
        private const val tag = "Perseus"
    }

}
