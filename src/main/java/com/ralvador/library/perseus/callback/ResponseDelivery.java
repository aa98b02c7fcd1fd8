package com.ralvador.library.perseus.callback;

import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.library.perseus.request.BaseRequest;

import org.jetbrains.annotations.NotNull;

/**
 * 发送回调接口类
 */
public interface ResponseDelivery {


    <T, R extends BaseRequest<T, R>> void deliverResponse(@NotNull BaseRequest<T, R> request,
                                                          @NotNull PerseusResponse<T> result);

    <T, R extends BaseRequest<T, R>> void deliverFinished(@NotNull BaseRequest<T, R> request);


}
