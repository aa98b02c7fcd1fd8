/*
 * Decodes an HTTP response body into a value of type T. parse reads the body bytes once and
 * decodes them as text. It then parses with whichever target type the instance holds. It returns
 * the value with the raw bytes, or null when nothing was produced.
 */
package com.ralvador.library.perseus.parser

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.ralvador.library.perseus.getCharsetName
import com.ralvador.library.perseus.log.Logger
import okhttp3.Headers
import okhttp3.Request
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.nio.charset.Charset

open class JsonConverter<T> : ResponseParser<T> {

    private var clazz: Class<T>? = null
    private var typeReference: TypeReference<T>? = null

    private constructor()

    constructor(type: TypeReference<T>) : this() {
        typeReference = type
    }

    override fun parse(responseBody: ResponseBody, request: Request, headers: Headers?): ParsedResponse<T>? {
        // The charset comes from the response headers; without headers, or when the extension
        // yields null, the platform default is used.
        val charsetName = headers?.getCharsetName() ?: Charset.defaultCharset().name()
        val bytes = responseBody.bytes()
        val json = String(bytes, Charset.forName(charsetName))
        Logger.log("Perseus", "JSONConverter ,convertResponse, json:$json")
        // A TypeReference wins over a Class; with neither set the result is null.
        val parseResult: T? = when {
            typeReference != null -> {
                JSON.parseObject(json, typeReference)
            }
            clazz != null -> {
                parseValue(json, clazz!!)
            }
            else -> {
                null
            }
        }
        if (parseResult != null) {
            Logger.log("Perseus", "JSONConverter ,parseResult, parseResult:$parseResult")
            return ParsedResponse(parseResult, bytes)
        }
        return null
    }

    /**
     * String returns the text unchanged, org.json types are built directly, and everything else
     * goes through fastjson; for example, clazz JSONArray with the text [1,2] gives a two-element
     * JSONArray.
     */
    private fun parseValue(json: String, clazz: Class<T>): T {
        return when (clazz) {
            String::class.java -> json as T
            JSONObject::class.java -> JSONObject(json) as T
            JSONArray::class.java -> JSONArray(json) as T
            else -> JSON.parseObject(json, clazz)
        }
    }
}
