/*
 * POST request whose body comes from the body-carrying base class.
 */
package com.ralvador.library.perseus.request2

import com.ralvador.library.perseus.Method
import okhttp3.Request
import okhttp3.RequestBody

class PostRequest<T>(url: String) : BaseRequest<T, PostRequest<T>>(Method.POST) {

    init {
        setUrl(url)
    }

    /**
     * Uses rawUrl as it stands, relying on getRequestBody having run first, as RequestCall.execute
     * does before calling buildRequest.
     */
    override fun buildRequest(requestBody: RequestBody?): Request.Builder {
        val requestBuilder = createRequestBuilder(requestBody)
        // 这里Content-Type  根据 Okhttp3  自动添加，无需手动添加
        requestBuilder
            .post(requestBody)
            .url(rawUrl)
            .tag(tag)
        return requestBuilder
    }
}
