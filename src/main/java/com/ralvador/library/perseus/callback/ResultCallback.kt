/*
 * Base callback whose success, failure and progress hooks do nothing, so subclasses override only
 * the ones they need. The second constructor also sets the response parser.
 */
package com.ralvador.library.perseus.callback

import com.ralvador.library.perseus.parser.ResponseParser
import com.ralvador.library.perseus.model.PerseusResponse

/**
 * 处理异步返回的条件，通常需要实现 onFailure,onSuccess, onProgress
 */
open class ResultCallback<T> : ResponseCallback<T> {
    constructor() : super()
    constructor(converter: ResponseParser<T>) : this() {
        parser = converter
    }

    override fun onSuccess(res: PerseusResponse<T>) {}
    override fun onFailure(res: PerseusResponse<T>) {}
    override fun onProgress(fraction: Float, currentSize: Long, totalSize: Long) {}
}
