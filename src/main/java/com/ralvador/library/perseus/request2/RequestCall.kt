/*
 * Turns a library request into one OkHttp call and routes its outcome to a RequestListener.
 * enqueue notifies onStart and runs execute to build the body, the OkHttp request and the call. It
 * then lets the cache strategy read cached data and sends the call asynchronously. The callbacks
 * classify the result, retry socket timeouts and pass a single PerseusResponse to the cache
 * strategy.
 */
package com.ralvador.library.perseus.request2

import android.text.TextUtils
import com.ralvador.library.perseus.Perseus
import com.ralvador.library.perseus.callback.RequestListener
import com.ralvador.library.perseus.error.PerseusError
import com.ralvador.library.perseus.log.Logger
import com.ralvador.library.perseus.model.PerseusResponse
import com.ralvador.library.perseus.model.ProgressRequestBody
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 描述： 请求和结果回调处理类。
 */
class RequestCall<T, R : com.ralvador.library.perseus.request.BaseRequest<T, R>> (val request: com.ralvador.library.perseus.request.BaseRequest<T, R>,
                   private val delivery: RequestListener) {

    /**
     * Attempts retried so far, compared against the limit in request.retryCount.
     */
    @Volatile
    private var retryCount: Int = 0
    private var call: Call? = null
    /**
     * Set by the first delivered response, so later outcomes of the same call are dropped.
     */
    private var responded: Boolean = false
    protected val isCancelledInternal: Boolean
        get() = canceled

    /**
     * When true, execute cancels the new call and a due timeout retry cancels instead of cloning.
     */
    @Volatile private var canceled: Boolean = false

    private var executed: Boolean = false
    private lateinit var mOkHttpRequest: Request

    /**
     * Successful responses go to onResponseRefreshed and failures to onResponseCached, letting the
     * cache strategy decide what reaches the listener.
     */
    private fun deliverResponse(response: PerseusResponse<T>) {
        if (responded) {
            return
        }
        responded = true
        if (response.isSuccessful()) {
            request.cacheStrategy.onResponseRefreshed(request, mOkHttpRequest, response, delivery)
        } else {
            request.cacheStrategy.onResponseCached(request, mOkHttpRequest, response, delivery)
        }
    }

    protected fun getCall(): Call? {
        return call
    }



    open fun isCancelled(): Boolean {
        return canceled
    }

    @Throws(Throwable::class)
    fun execute(): Call? {
        // The lock and the executed flag allow one execution per instance; a second call throws
        // PerseusError with code -1. getRequestBody runs before buildRequest, so body subclasses
        // can refresh rawUrl first.
        synchronized(this) {
            Logger.log("Perseus", "Rawcall ,prepareRawCall, request url :"+ request.rawUrl)
            if (executed) {
                Logger.log("Perseus", "Rawcall ,prepareRawCall, Already executed!")
                throw PerseusError(-1, "Already executed!")
            }
            executed = true
            // 创建RequestBody
            // 创建Request
            var builder: Request.Builder;
            var requestBody = request.getRequestBody()
            if (requestBody != null) {
                // wrap requestBody to support progress callback
                val wrapRequestBody = ProgressRequestBody(requestBody,
                        request.callback)
                wrapRequestBody.setInterceptor(request.uploadInterceptor)
                builder = request.buildRequest(wrapRequestBody)
            } else {
                builder = request.buildRequest(null)
            }
            // Global headers from Perseus are appended after the request's own headers; entries
            // with an empty key or value are skipped.
            for ((key, value) in Perseus.getInstance().getHeaders().headersMap) {
                // params中添加 想加的 headers
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.addHeader(key, value)
                }
            }
            mOkHttpRequest = builder.build();
            val basicOkhttpClient = Perseus.getInstance().getClient()
            call = basicOkhttpClient.newCall(mOkHttpRequest)
            if (canceled) {
                call?.cancel()
            }
            return call
        }
    }

   /**
    * Any exception from execute or the cache read goes straight to the listener and the network
    * call is never sent; this path bypasses deliverResponse and the cache strategy.
    */
   open fun enqueue() {
       delivery.onStart(request)
        try {
            // fetch data
            execute()
            request.cacheStrategy.onCacheRead(request, mOkHttpRequest, delivery)
        } catch (e: Throwable) {
            val response = PerseusResponse.error<T>(null, null, e)
            delivery.onResponse(response, request)
            return
        }
        val call = call
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                Logger.log("Perseus", "Rawcall ,requestAsync, onFailure:" + e)
                // Only socket timeouts retry: with request.retryCount 2 a request is sent at most
                // three times, and other failures are delivered unless cancelled.
                if (e is SocketTimeoutException && getRetryCount() < request.retryCount) {
                    setRetryCount(getRetryCount() + 1)
                    // If the request was cancelled while a retry was due, the call is cancelled
                    // and no response is delivered.
                    if (isCancelledInternal) {
                        getCall()?.cancel()
                    } else {
                        // An OkHttp Call runs only once, so a clone is enqueued with this same
                        // callback and stored as the current call.
                        val retryCall = call.clone()
                        this@RequestCall.call = retryCall
                        retryCall.enqueue(this)
                    }
                } else if (!isCancelled()) {
                    val response = PerseusResponse.error<T>(null, null, e)
                    deliverResponse(response)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseCode = response.code()
                Logger.log("Perseus", "Rawcall ,requestAsync, response:" + response.toString())
                // A 404 and every code from 500 up become a PerseusError carrying the raw body
                // bytes.
                if (responseCode == 404 || responseCode >= 500) {
                    val response1 = PerseusResponse.error<T>(response, response.body()?.bytes(), PerseusError.createHttpError(responseCode))
                    deliverResponse(response1)
                    return
                }
                if (responseCode in 200..299) {

                        // http状态码成功，这里有2中情况，解析成功or解析失败封装下
                        try {
                            val responseBodyData = response.body()
                            if (null != responseBodyData) {
                                val parseResult = request.converter.parse(responseBodyData, response.request(), response.headers())
                                // A null parse result delivers nothing, leaving responded false.
                                if (parseResult != null) {
                                    val response1: PerseusResponse<T> = PerseusResponse.success(response, parseResult.bytes, parseResult.data)
                                    deliverResponse(response1)
                                }
                            }
                        } catch (throwable: Throwable) {
                            Logger.log("Perseus", "Rawcall ,requestAsync, throwable:$throwable")
                            var data: ByteArray? = null// http状态码成功，解析接口抛出异常
                            // The converter may already have consumed the body, so a failing
                            // second read is ignored and data stays null.
                            try {
                                data = response.body()?.bytes()
                            } catch (e1: Exception) {
                                // ignore
                            }

                            val response1: PerseusResponse<T> = PerseusResponse.error(response, data, throwable)
                            deliverResponse(response1)
                        }
                }else {
                    // Remaining codes, such as 302 or 401, are failures with a bare IOException.
                    val response1: PerseusResponse<T> = PerseusResponse.error(response, response.body()?.bytes(), IOException())
                    deliverResponse(response1)
                }
            }
        })
    }

    protected fun setRetryCount(count: Int) {
        retryCount = count
    }

    protected fun getRetryCount(): Int {
        return retryCount
    }
}
