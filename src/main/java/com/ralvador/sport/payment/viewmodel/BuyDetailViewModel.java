/*
 * Loads purchase details from the order-info endpoint and publishes them through a
 * MutableLiveData; it is a plain class, not a lifecycle ViewModel. fetchBuyDetail queues an
 * asynchronous request. A success that carries data posts that data, and otherwise the server's
 * errmsg is toasted. A success response with errno -2 and no data also clears stored preferences
 * and opens the login route. Observers read results only through getBuyDetail, and nothing is
 * posted on failure.
 */
package com.ralvador.sport.payment.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.TypeReference;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.payment.model.BuyDetailResponse;

import org.jetbrains.annotations.NotNull;

public class BuyDetailViewModel {

    private MutableLiveData<BuyDetailResponse> buyDetail = new MutableLiveData<>();

    public BuyDetailViewModel() {

    }

    public void fetchBuyDetail() {

        String url = ApiUrls.host + ApiUrls.orderInfoUrl;
        // The anonymous TypeReference subclass keeps the full generic type, so the body can be
        // parsed as ResponseWrapper<BuyDetailResponse>.
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<BuyDetailResponse>>(new TypeReference<ResponseWrapper<BuyDetailResponse>>() {}) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<BuyDetailResponse>> response) {
                super.onFailure(response);

                // A failure without a body shows no message.
                if (null == response || response.getBody() == null) {
                    return;
                }

                ToastHelper.show(response.getBody().errmsg);
            }
            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<BuyDetailResponse>> response) {
                super.onSuccess(response);

                if (null != response && response.getBody() != null && response.getBody().data != null) {
                    // Unlike setValue, postValue may be called from any thread.
                    buyDetail.postValue(response.getBody().data);
                    // Because of this return, the errno check below runs only when data is null.
                    return;
                } else {
                    if (null != response && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                }
                // For example, a body with null data and errno -2 first toasts errmsg, then clears
                // SpUtils and navigates to "/user/login".
                if (null != response && response.getBody() != null && response.getBody().errno == -2) {
                    SpUtils.getInstance().clear();
                    ARouter.getInstance().build("/user/login").navigation();
                }
            }
        });
    }

    public MutableLiveData<BuyDetailResponse> getBuyDetail() {

        return buyDetail;
    }
}
