/*
 * Request base for methods that carry a body. getRequestBody chooses the body in a fixed order:
 * first a preset body, then text, bytes or a file when a media type is set. Otherwise it uses the
 * params, which buildParamsBody turns into a form or multipart body. createRequestBuilder copies
 * the request headers, plus a computed Content-Length, into an OkHttp builder for subclasses.
 * addFile adds file entries to params.
 */
package com.ralvador.library.perseus.request2

import com.ralvador.library.perseus.Method
import com.ralvador.library.perseus.model.HttpParams
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.IOException

/**
 * 描述：带请求体的请求基类，支持表单和文件上传
 */
abstract class BaseRequest<T, R : BaseRequest<T, R>>(method: Method) :
    com.ralvador.library.perseus.request.BaseRequest<T, R>(method) {


    private var content: String? = null
    @Transient
    private var mediaType: MediaType? = null
    private var bytes: ByteArray? = null
    @Transient
    private var file: File? = null
    private var multipart = false

    private var keyDirty: Boolean = false
    private var body: RequestBody? = null

    override fun getRequestBody(): RequestBody {
        // When keyDirty is set, rawUrl is rebuilt from the current params before the body is
        // chosen.
        if (keyDirty) {
            rawUrl = buildUrl()
        }
        // Each raw source below is used only together with mediaType; a content string without a
        // media type falls through to the params body.
        if (null != body) {
            return body!!
        }
        if (null != content && mediaType != null) {
            val requestBody = RequestBody.create(mediaType!!, content!!)
            return requestBody
        }
        if (null != bytes && mediaType != null) {
            val requestBody = RequestBody.create(mediaType!!, bytes!!)
            return requestBody
        }
        if (null != file && mediaType != null) {
            val requestBody = RequestBody.create(mediaType!!, file!!)
            return requestBody
        }
        val requestBody = buildParamsBody(params, multipart)
        return requestBody
    }

    /**
     * 根据参数是否有文件构建参数内容：
     * 1、没有文件且 multipart 为false 时使用表单
     * 2、否则使用 multipart
     *
     * @param params
     * @param multipart 是否强制使用 multipart
     * @return
     */
    fun buildParamsBody(params: HttpParams, multipart: Boolean): RequestBody {
        //没有文件上传时
        if (params.getFileParamsMap().isEmpty() && !multipart) {
            // The form branch is chosen only when there are no file params and multipart is not
            // forced; entries with a null value are left out.
            val bodyBuilder = FormBody.Builder()
            //遍历普通的key-value
            for (key in params.getUrlParamsMap().keys) {
                val value = params.getUrlParamsMap()[key]
                if (value == null) continue
                bodyBuilder.add(key, value)
            }
            val formBody = bodyBuilder.build()
            return formBody
        } else {
            // In the multipart branch, plain params become text parts first, then each file param
            // is appended after them.
            val multipartBodyBuilder = MultipartBody.Builder()
            multipartBodyBuilder.setType(MultipartBody.FORM)
            //文件加普通的参数
            //遍历普通的key-value
            if (!params.getUrlParamsMap().isEmpty()) {
                for ((key, value) in params.getUrlParamsMap()) {
                    multipartBodyBuilder.addFormDataPart(key, value)
                }
            }

            //遍历上传的key-file
            for ((key, fileWrapper) in params.getFileParamsMap()) {
                // Each file entry becomes its own part carrying its file name and content type.
                //支持多文件上传
                val body = RequestBody.create(fileWrapper.contentType, fileWrapper.file)
                multipartBodyBuilder.addFormDataPart(
                    key, fileWrapper.fileName, body
                )
            }

            val multipartBody = multipartBodyBuilder.build()
            return multipartBody
        }
    }

    /**
     * Content-Length is added to this request's headers before they are copied, so it reaches the
     * builder. If the length cannot be computed, the IOException is dropped and the header is left
     * out.
     */
    protected fun createRequestBuilder(requestBody: RequestBody?): Request.Builder {
        if (requestBody != null) {
            try {
                addHeader("Content-Length", "" + requestBody.contentLength())
            } catch (e: IOException) {
            }

        }
        val requestBuilder = Request.Builder()
        requestBuilder.headers(headers.toOkHttpHeaders())
        return requestBuilder
    }

    /**
     * 添加上传文件参数
     * contentType 如： MediaType.parse("application/octet-stream")
     * @param key
     * @param file
     * @param fileName
     * @param contentType
     * @return
     */
    fun addFile(
        key: String,
        file: File,
        fileName: String,
        contentType: MediaType
    ): R {
        params.put(key, file, fileName, contentType)
        // The cast holds because R is the concrete subclass type, which lets calls be chained.
        return this as R
    }
}
