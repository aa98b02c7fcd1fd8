package com.ralvador.library.perseus.callback;

import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.library.perseus.model.Progress;
import com.ralvador.library.perseus.request.BaseRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 请求开始、进度与结果的监听接口
 */
public interface RequestListener {
    <T, R extends BaseRequest<T, R>> void onStart(@NotNull BaseRequest<T, R> request);

    <T> void notifyProgress(@Nullable ResponseCallback<T> callback, @NotNull Progress progress);

    <T, R extends BaseRequest<T, R>>void onResponse(@NotNull PerseusResponse<T> result, @NotNull BaseRequest<T, R> request);
}
