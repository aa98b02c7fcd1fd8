/*
 * GET request whose params are encoded into the URL each time buildRequest runs; it never supplies
 * a body.
 */
package com.ralvador.library.perseus.request2

import com.ralvador.library.perseus.Method
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 描述：Get请求
 */
open class GetRequest<T>(url: String) :
    com.ralvador.library.perseus.request.BaseRequest<T, GetRequest<T>>(Method.GET) {

    init {
        setUrl(url)
    }

    override fun buildRequest(requestBody: RequestBody?): Request.Builder {
        // 传参数拼接字符串
        rawUrl = buildUrl()
        val requestBuilder = Request.Builder().get()
        requestBuilder.url(rawUrl).tag(tag).headers(headers.toOkHttpHeaders())
        return requestBuilder
    }

    /**
     * Returning null makes RequestCall skip progress wrapping and pass null to buildRequest.
     */
    override fun getRequestBody(): RequestBody? {
        return null
    }
}
