/*
 * Wraps another RequestBody, forwards its content type and length, and counts bytes as OkHttp
 * writes them. writeTo places a CountingSink between the wrapped body and the real sink. After
 * each chunk passes through, the running total and the wrapped body's length become a Progress.
 * That Progress goes first to the optional UploadInterceptor, then to Perseus's response delivery
 * together with the callback.
 */
package com.ralvador.library.perseus.model;

import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.ResponseCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 描述：包装请求体，写出时统计已上传的字节数，并把进度发给回调和上传拦截器
 */
public class ProgressRequestBody<T> extends RequestBody {
    private final RequestBody requestBody;
    private final ResponseCallback<T> callback;
    /**
     * May stay null. Set it before the body is written to receive every update.
     */
    private UploadInterceptor interceptor;

    public ProgressRequestBody(RequestBody requestBody, ResponseCallback<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    public void setInterceptor(UploadInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink));
        requestBody.writeTo(countingSink);
        // The Okio buffer holds bytes until it is flushed. Without this call the tail of the body
        // would never reach the sink or be counted.
        countingSink.flush();
    }

    private final class CountingSink extends ForwardingSink {
        private long written;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Bytes are counted only after the delegate write returns, so a failing write throws
            // before any progress is reported.
            written += byteCount;
            // contentLength() is asked again for every chunk; when it is -1 the fraction stays 0.
            Progress progress = new Progress(written, contentLength());
            if (interceptor != null) {
                interceptor.uploadProgress(progress);
            }
            Perseus.Companion.getInstance().getResponseDelivery().notifyProgress(callback, progress);
        }
    }

    /** 上传进度的拦截器 */
    public interface UploadInterceptor {
        void uploadProgress(Progress progress);
    }
}
