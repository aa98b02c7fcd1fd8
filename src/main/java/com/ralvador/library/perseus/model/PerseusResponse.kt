/*
 * Wraps the outcome of an OkHttp call: the raw response, its body bytes, a parsed body of type T,
 * or a throwable. Instances come only from the companion factories, which set exactly one of body
 * or throwable.
 */
package com.ralvador.library.perseus.model

import okhttp3.Headers
import okhttp3.Response

class PerseusResponse<T> private constructor(
        private val rawResponse: Response?,
        val bodyByte: ByteArray?,
        val throwable: Throwable?,
        val body: T?
) {

    /**
     * Success depends only on the throwable, not the HTTP status, so a 404 built via success
     * counts as successful.
     */
    fun isSuccessful(): Boolean {
        return throwable == null
    }

    fun code(): Int {
        // Yields -1 when no raw response is held.
        return rawResponse?.code() ?: -1
    }

    fun headers(): Headers? {
        return rawResponse?.headers()
    }

    companion object {
        fun <T> error(response: Response?, bytes: ByteArray?, throwable: Throwable?): PerseusResponse<T> {
            return PerseusResponse(response, bytes, throwable, null)
        }

        fun <T> success(response: Response?, bytes: ByteArray?, body: T?): PerseusResponse<T> {
            return PerseusResponse(response, bytes, null, body)
        }
    }

    override fun toString(): String {
        return "{isSuccessful:" + isSuccessful() + ", code:" + code() + ", headers:" + headers() + ", throwable:" + throwable + "}"
    }
}
