package com.ralvador.library.perseus.callback

import android.os.Handler
import com.ralvador.library.perseus.log.Logger
import com.ralvador.library.perseus.model.PerseusResponse
import com.ralvador.library.perseus.model.Progress
import com.ralvador.library.perseus.request.BaseRequest

class ResponseDeliveryImpl(private val handler: Handler, eventlisteners: List<ResponseDelivery>) : RequestListener {
    private val listeners: List<ResponseDelivery> = eventlisteners

    override fun <T, R : BaseRequest<T, R>> onStart(request: BaseRequest<T, R>) {
        // Listeners hear of a request when it has finished (see onResponse), not at its start.
    }

    override fun <T> notifyProgress(callback: ResponseCallback<T>?, progress: Progress) {
        // A null callback means nothing is posted. Progress reaches the callback on the handler's
        // thread.
        callback?.let { handler.post(ProgressRunnable(it, progress)) }
    }

    override fun <T, R : BaseRequest<T, R>> onResponse(response: PerseusResponse<T>,
                                                       request: BaseRequest<T, R>) {
        // With no callback nothing is posted, so listeners get no deliverResponse for this request
        // either.
        request.callback ?: return
        handler.post {
            Logger.log(tag, "ResponDeliveryImpl ,postResponse, url:${request.baseUrl} response:$response")
            // Each response gets exactly one of onSuccess or onFailure, and it runs before any
            // listener sees it; listeners then hear that the request has finished.
            if (response.isSuccessful()) {
                request.callback!!.onSuccess(response)
            } else {
                request.callback!!.onFailure(response)
            }

            for (deliver in listeners) {
                deliver.deliverResponse(request, response)
            }
            for (listener in listeners) listener.deliverFinished(request)
        }
    }

    companion object {
        private const val tag = "Perseus"
    }

}
