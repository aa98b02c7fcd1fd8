/*
 * Callback contract for three cache events of a request: a response stored in the cache, a cached
 * response refreshed, and a cache read. Each method receives the request, its OkHttp Request
 * (passed as rawResponse) and the parent RequestListener to report to.
 */
package com.ralvador.library.perseus.cache;

import com.ralvador.library.perseus.callback.RequestListener;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.library.perseus.request.BaseRequest;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public interface CacheCallback<T, R extends BaseRequest<T, R>> {
    void onResponseCached(
            @NotNull BaseRequest<T, R> request,
            @NotNull Request rawResponse,
            @NotNull PerseusResponse<T> response,
            @NotNull RequestListener parentListener);

    void onResponseRefreshed(
            @NotNull BaseRequest<T, R> request,
            @NotNull Request rawResponse,
            @NotNull PerseusResponse<T> response,
            @NotNull RequestListener parentListener);

    void onCacheRead(
            @NotNull BaseRequest<T, R> request,
            @NotNull Request rawResponse,
            @NotNull RequestListener parentListener);
}
