/*
 * Loads match lists with the Perseus client and publishes them as LiveData for the UI to observe.
 * One request builds its URL from a type number, and the other takes a complete URL from the
 * caller. Both parse the body as ResponseWrapper<MatchListResponse> and post the data with
 * postValue, which is safe from the callback thread. On failure the URL variant posts null, while
 * the type variant leaves its LiveData unchanged and only shows a toast.
 */
package com.ralvador.sport.match.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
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
import com.ralvador.sport.match.list.model.MatchListResponse;

import org.jetbrains.annotations.NotNull;

public class MatchListViewModel extends ViewModel {

    /**
     * Fed by loadMatchesByType; keeps its last value when a request fails or returns no data.
     */
    private MutableLiveData<MatchListResponse> matchesByType = new MutableLiveData<>();
    /**
     * Fed by loadMatchesByUrl, including null after a failure or a response without data.
     */
    private MutableLiveData<MatchListResponse> matchesByUrl = new MutableLiveData<>();

    public MutableLiveData<MatchListResponse> getMatchesByType() {
        return matchesByType;
    }

    public MutableLiveData<MatchListResponse> getMatchesByUrl() {
        return matchesByUrl;
    }

    public void loadMatchesByType(int type) {
        // The type is appended as a query parameter, e.g. type 2 gives host + matchListUrl +
        // "?type=2".
        String requestUrl = ApiUrls.host + ApiUrls.matchListUrl + "?type=" + type;
        // The empty anonymous TypeReference subclass keeps the full generic type
        // ResponseWrapper<MatchListResponse> at runtime, which fastjson needs in order to parse
        // the nested data field.
        Perseus.Companion.request(requestUrl)
                .enqueue(new TypeCallback<ResponseWrapper<MatchListResponse>>(new TypeReference<ResponseWrapper<MatchListResponse>>() {
                }) {
                    @Override
                    public void onFailure(@NotNull PerseusResponse<ResponseWrapper<MatchListResponse>> perseusResponse) {
                        super.onFailure(perseusResponse);

                        // Shows the server's errmsg when a body was parsed; otherwise it shows a
                        // toast with no server message.
                        if (perseusResponse != null && perseusResponse.getBody() != null) {
                            ToastHelper.show(perseusResponse.getBody().errmsg);
                        } else {
                            ToastHelper.show("");
                        }
                    }

                    @Override
                    public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<MatchListResponse>> perseusResponse) {
                        super.onSuccess(perseusResponse);

                        if (perseusResponse != null && perseusResponse.getBody() != null && perseusResponse.getBody().data != null) {
                            matchesByType.postValue(perseusResponse.getBody().data);
                            // Returning here means the errno check below runs only when data is
                            // absent.
                            return;
                        } else {

                            // A response with no parsed body shows no toast on this path.
                            if(perseusResponse != null && perseusResponse.getBody() != null)
                            ToastHelper.show(perseusResponse.getBody().errmsg);
                        }
                        // errno -2: clear stored data and open the login page
                        if (perseusResponse != null && perseusResponse.getBody() != null && perseusResponse.getBody().errno == -2) {
                            SpUtils.getInstance().clear();
                            ARouter.getInstance().build("/user/login").navigation();
                        }
                    }
                });
    }

    public void loadMatchesByUrl(String url) {
        // A null or empty URL is ignored without touching matchesByUrl, so observers get no
        // update.
        if(TextUtils.isEmpty(url)) {
            return;
        }
        Perseus.Companion.request(url)
                .enqueue(new TypeCallback<ResponseWrapper<MatchListResponse>>(new TypeReference<ResponseWrapper<MatchListResponse>>() {
                }) {
                    @Override
                    public void onFailure(@NotNull PerseusResponse<ResponseWrapper<MatchListResponse>> perseusResponse) {
                        super.onFailure(perseusResponse);

                        ToastHelper.show("");
                        matchesByUrl.postValue(null);
                    }

                    @Override
                    public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<MatchListResponse>> perseusResponse) {
                        super.onSuccess(perseusResponse);

                        // Unlike the type variant, the -2 check comes before the data check, so it
                        // fires even when data is present, and that data is still posted
                        // afterwards.
                        if (perseusResponse != null && perseusResponse.getBody() != null && perseusResponse.getBody().errno == -2) {
                            SpUtils.getInstance().clear();
                            ARouter.getInstance().build("/user/login").navigation();
                        }
                        if(perseusResponse != null && perseusResponse.getBody() != null && perseusResponse.getBody().data != null) {
                            matchesByUrl.postValue(perseusResponse.getBody().data);

                        } else {
                            ToastHelper.show("");
                            // A missing body or missing data posts null, the same as a network
                            // failure.
                            matchesByUrl.postValue(null);
                        }
                    }
                });
    }

}
