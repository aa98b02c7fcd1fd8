/*
 * Holds the process-wide networking setup in one shared instance: the application, the
 * OkHttpClient, the response cache, the main-thread response delivery, the common request headers
 * and a single-thread scheduled executor. The companion object hands out that instance and creates
 * GET and POST request objects for a URL. Call init with the Application before getContext,
 * getCache or getResponseDelivery is used. Call configure with a Builder before getClient is used.
 * The Builder collects OkHttp settings with defaults, and configure copies them into a new client.
 */
package com.ralvador.library.perseus

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ralvador.library.perseus.cache.Cache
import com.ralvador.library.perseus.cache.RoomCache
import com.ralvador.library.perseus.callback.RequestListener
import com.ralvador.library.perseus.callback.ResponseDelivery
import com.ralvador.library.perseus.callback.ResponseDeliveryImpl
import com.ralvador.library.perseus.db.DatabaseHolder
import com.ralvador.library.perseus.log.Logger
import com.ralvador.library.perseus.request2.GetRequest
import com.ralvador.library.perseus.request2.PostRequest
import com.ralvador.library.perseus.model.HttpHeaders
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The constructor is private, so the only instance is the one created by InstanceHolder.
 */
class Perseus private constructor() {
    companion object {
        private val instance: Perseus = InstanceHolder.instance

        fun getInstance(): Perseus {
            return instance
        }

        /**
         * Each call returns a new request object and changes no shared state.
         */
        fun <T> request(url: String): GetRequest<T> {
            return GetRequest(url)
        }

        fun <T> post(url: String): PostRequest<T> {
            return PostRequest(url)
        }

        /** 全局配置（公共请求头）所在的实例 */
        fun getConfig(): Perseus {
            return instance
        }
    }

    /**
     * Stays null until init runs, and getContext throws while it is null.
     */
    private var app: Application? = null
    /**
     * Stays null until configure runs, and getClient throws while it is null.
     */
    private var client: OkHttpClient? = null
    /**
     * This is lateinit, so reading it before init throws UninitializedPropertyAccessException. The
     * same applies to the field below.
     */
    private lateinit var cache: Cache
    private lateinit var responDelivery: RequestListener

    /**
     * The same list is passed to every ResponseDeliveryImpl that init creates.
     */
    private val tasks: MutableList<ResponseDelivery> = mutableListOf()
    /**
     * setHeaders swaps in a new object, but setUuid and setOAuthMap change the current one. A
     * later setHeaders call therefore drops any UUID or OAuth entries added before it.
     */
    private var headers = HttpHeaders()
    /**
     * One core thread, so scheduled jobs run one after another.
     */
    private var executor = ScheduledThreadPoolExecutor(1)

    fun getCache(): Cache {
        return cache
    }

    fun getContext(): Context {
        return app ?: throw NullPointerException("please call init() first in application!")

    }

    fun getExecutor(): ScheduledThreadPoolExecutor {
        return executor
    }

    fun getHeaders(): HttpHeaders {
        return headers
    }

    fun getClient(): OkHttpClient {
        return client
                ?: throw NullPointerException("please call Perseus.instance.with(builder : Builder) first in application!")
    }

    fun getResponseDelivery(): RequestListener {
        return this.responDelivery
    }

    fun init(app: Application): Perseus {
        this.app = app
        // The Handler is tied to the main looper. Calling init again creates a new delivery object
        // and a new cache.
        responDelivery = ResponseDeliveryImpl(Handler(Looper.getMainLooper()), tasks)
        cache = RoomCache(DatabaseHolder.instance.getDatabase().cacheDao())
        return this
    }

    fun setHeaders(headers: HttpHeaders) {
        this.headers = headers
    }

    fun setUuid(uuid: String?) {
        headers.put("UUID", uuid)
    }

    /** 把授权相关的请求头并入公共请求头 */
    fun setOAuthMap(oauth: HttpHeaders) {
        // Copies each entry into the current headers object instead of replacing that object.
        for ((key, value) in oauth.headersMap) headers.put(key, value)
    }

    fun setDebug(debug: Boolean) {
        Logger.enabled = debug
    }

    fun configure(builder: Builder): Perseus {
        // Every Builder value is read as milliseconds, so the default connect timeout of 10_000
        // means 10 s. A read timeout or ping interval of 0 means no limit or no pings.
        val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(builder.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(builder.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(builder.getWriteTimeout(), TimeUnit.MILLISECONDS)
                .callTimeout(builder.getCallTimeout(), TimeUnit.MILLISECONDS)
                .cache(builder.getCache())
                .dns(builder.getDns())
                .pingInterval(builder.getPingInterval(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(builder.getRetryOnConnectionFailure())
        // Interceptors are added as application interceptors, in list order.
        builder.getInterceptors().forEach { clientBuilder.addInterceptor(it) }
        // Each call builds a new client and replaces the old one, so later getClient calls return
        // the new client.
        client = clientBuilder.build()
        return this
    }

    /**
     * Only the cache and the timeouts have setters. Interceptors are added by changing the list
     * that getInterceptors returns, and the DNS, ping interval and retry flag keep their defaults.
     */
    class Builder {
        private var dns = Dns.SYSTEM
        private var pingInterval: Long = 0
        private var interceptors = mutableListOf<Interceptor>()
        private var retryOnConnectionFailure = true
        private var connectTimeout = 10_000L
        private var readTimeout = 0L
        private var writeTimeout = 10_000L
        private var callTimeout = 10_000L
        private var cache: okhttp3.Cache? = null
        fun setCache(cache: okhttp3.Cache?): Builder {
            this.cache = cache
            return this
        }

        fun getCache(): okhttp3.Cache? {
            return cache
        }

        fun setReadTimeout(timeout: Long): Builder {
            readTimeout = timeout
            return this
        }

        fun getReadTimeout(): Long {
            return readTimeout
        }

        fun setConnectTimeout(timeout: Long): Builder {
            connectTimeout = timeout
            return this
        }

        fun getConnectTimeout(): Long {
            return connectTimeout
        }

        fun setWriteTimeout(timeout: Long): Builder {
            writeTimeout = timeout
            return this
        }

        fun getWriteTimeout(): Long {
            return writeTimeout
        }

        fun setCallTimeout(timeout: Long): Builder {
            callTimeout = timeout
            return this
        }

        fun getCallTimeout(): Long {
            return callTimeout
        }

        fun getDns(): Dns {
            return dns
        }

        fun getPingInterval(): Long {
            return pingInterval
        }

        fun getInterceptors(): MutableList<Interceptor> {
            return interceptors
        }

        fun getRetryOnConnectionFailure(): Boolean {
            return retryOnConnectionFailure
        }
    }

    private object InstanceHolder {
        val instance = Perseus()
    }
}
