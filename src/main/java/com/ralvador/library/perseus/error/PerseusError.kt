/*
 * Exception type for library failures; createHttpError gives the same fixed message for whatever
 * status code it receives.
 */
package com.ralvador.library.perseus.error

/**
 * 描述： 自定义的异常。
 */
class PerseusError(code: Int, message: String?) : Exception(message) {
    companion object {
        fun createHttpError(code: Int): PerseusError {
            return PerseusError(code, "network error! http response code is 404 or 5xx!")
        }
    }
}
