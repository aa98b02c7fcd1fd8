/*
 * Base class for receiving one request's outcome: subclasses implement success, failure and
 * progress. An optional ResponseParser can be attached to the callback or read back through final
 * accessors that subclasses cannot override.
 */
package com.ralvador.library.perseus.callback;

import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.library.perseus.parser.ResponseParser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 网络请求结果回调
 */
public abstract class ResponseCallback<T> {
    @Nullable
    private ResponseParser<T> parser;

    @Nullable
    public final ResponseParser<T> getParser() {
        return parser;
    }

    public final void setParser(@Nullable ResponseParser<T> parser) {
        this.parser = parser;
    }

    public abstract void onSuccess(@NotNull PerseusResponse<T> response);


    public abstract void onFailure(@NotNull PerseusResponse<T> response);


    public abstract void onProgress(float progress, long currentSize, long totalSize);
}
