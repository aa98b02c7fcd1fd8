/*
 * Holds one progress snapshot so it can be posted to a Handler and passed to the callback's
 * onProgress later.
 */
package com.ralvador.library.perseus.callback

import com.ralvador.library.perseus.model.Progress

internal class ProgressRunnable internal constructor(private val callback: ResponseCallback<*>, private val progress: Progress) : Runnable {

    override fun run() {
        callback.onProgress(progress.fraction, progress.currentSize, progress.totalSize)
    }
}
