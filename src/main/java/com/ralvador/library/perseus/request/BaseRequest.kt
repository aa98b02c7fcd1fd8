/*
 * Holds the shared state of a request (URL, query params, headers, callback and parser) and
 * exposes fluent setters that return this cast to the subclass type R. Subclasses supply the body
 * and the okhttp Request.Builder. Callers set the URL first, then call execute or enqueue with a
 * callback. execute stores the callback and enqueues a new RequestCall, either once or repeatedly
 * on the shared executor when the polling interval is positive. buildUrl appends URL-encoded
 * params to baseUrl, and cacheKey is derived from that result.
 */
package com.ralvador.library.perseus.request

import com.ralvador.library.perseus.Method
import com.ralvador.library.perseus.Perseus
import com.ralvador.library.perseus.cache.Cache
import com.ralvador.library.perseus.cache.CacheCallback
import com.ralvador.library.perseus.cache.policy.DefaultCachePolicy
import com.ralvador.library.perseus.callback.ResponseCallback
import com.ralvador.library.perseus.model.HttpHeaders
import com.ralvador.library.perseus.model.HttpParams
import com.ralvador.library.perseus.model.ProgressRequestBody
import com.ralvador.library.perseus.parser.ResponseParser
import com.ralvador.library.perseus.request2.RequestCall
import okhttp3.Request
import okhttp3.RequestBody
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * @Describe 所有网络请求类的基类，包含所有的通用属性参数
 */
abstract class BaseRequest<T, R : BaseRequest<T, R>>(method: Method) {
    private var intervalMillis: Long = -1 //轮询的间隔时间, <= 0 表示不进行轮询
    var rawUrl: String = ""
    var baseUrl: String = ""
        private set

    val params = HttpParams() //请求参数
    val headers = HttpHeaders() //请求头

    val callback: ResponseCallback<T>?
        get() = mCallback
    private var mCallback: ResponseCallback<T>? = null

    var retryCount = 0
        private set
    /**
     * Built when the request is constructed, so the Perseus singleton's cache is read at that
     * point.
     */
    val cacheStrategy: CacheCallback<T, R> = DefaultCachePolicy(Perseus.getInstance().getCache()) //给子类进行扩展的缓存接口
    @Transient
    var tag: Any? = null
        private set

    /** 默认的结果解析器  */
    private var defaultConverter: ResponseParser<T>? = null
    /** 由于上传的数据需要带进度，因此提供上传进度的监听  */
    @Transient
    var uploadInterceptor: ProgressRequestBody.UploadInterceptor? = null
        private set

    /**
     * Prefers the callback's parser, then defaultConverter; if neither is set, reading this
     * throws.
     */
    val converter: ResponseParser<T>
        get() {
            return mCallback?.parser ?: defaultConverter
                ?: throw UninitializedPropertyAccessException("lateinit property converter has not been initialized")
        }

    /**
     * Each access builds a new RequestCall, so every poll tick enqueues a fresh call bound to this
     * request.
     */
    private val requestCall: RequestCall<T, R>
        get() = RequestCall(this, Perseus.getInstance().getResponseDelivery())

    fun <X> execute(callBack: ResponseCallback<X>): R {
        // Unchecked cast: X is not verified against T.
        mCallback = callBack as ResponseCallback<T>
        if (intervalMillis > 0) {
            // The initial delay is 0, so the first call is enqueued at once and then every
            // intervalMillis milliseconds.
            Perseus.getInstance().getExecutor().scheduleAtFixedRate({
                requestCall.enqueue()
            }, 0, intervalMillis, TimeUnit.MILLISECONDS)
        } else {
            requestCall.enqueue()
        }
        return this as R
    }

    /** 异步请求，同 execute  */
    fun <X> enqueue(callBack: ResponseCallback<X>): R {
        return execute(callBack)
    }

    /** 根据不同的请求方式，和传递的参数，生成不同的RequestBody  */
    abstract fun getRequestBody(): RequestBody?

    /** 该url在为了缓存存在的时候使用，将参数一起作为key  */
    val cacheKey: String
        get() = Cache.keyOf(buildUrl())

    /** 内部使用生成Request，用以区分上传的时候拦截进度需要  */
    abstract fun buildRequest(requestBody: RequestBody?): Request.Builder

    /** 根据参数，拼凑url  */
    fun buildUrl(): String {
        try {
            val urlBuilder = StringBuilder()
            urlBuilder.append(baseUrl)
            // 第一个参数
            if (baseUrl.indexOf('&') <= 0 && baseUrl.indexOf('?') <= 0) {
                urlBuilder.append("?")
            } else {
                urlBuilder.append("&")
            }
            for ((key, values) in params.urlParamsMap) {
                // Values are encoded with URLEncoder, so spaces become '+'; keys are appended
                // unencoded.
                val encodedValue = URLEncoder.encode(values, "UTF-8")
                urlBuilder.append(key).append("=").append(encodedValue).append("&")
            }
            //移除最后多余的一个字符
            urlBuilder.deleteCharAt(urlBuilder.length - 1)
            return urlBuilder.toString()
        } catch (e: UnsupportedEncodingException) {
            // Falls back to the URL as it was set, without any params.
            return rawUrl
        }
    }

    fun addHeader(key: String, value: String): R {
        this.headers.put(key, value)
        return this as R
    }

    /** 添加进参数  */
    fun addParams(headers: Map<String, String>, replace: Boolean): R {
        this.params.put(headers, replace)
        return this as R
    }

    /** 添加Url，在执行之前必调  */
    fun setUrl(url: String): R {
        this.baseUrl = url
        // rawUrl keeps the unmodified URL; buildUrl falls back to it, and cacheKey is derived from
        // buildUrl.
        this.rawUrl = url
        return this as R
    }
}
