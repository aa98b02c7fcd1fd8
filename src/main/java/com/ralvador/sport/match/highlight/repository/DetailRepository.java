/*
 * Fetches a match's detail by id and publishes it through a LiveData that the UI observes.
 * loadDetail builds the query URL, enqueues an asynchronous request and, when the response has a
 * body, posts the body's data. A failure or an empty response only shows a toast and posts
 * nothing, so observers keep their previous value.
 */
package com.ralvador.sport.match.highlight.repository;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.TypeReference;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.match.detail.model.DetailResponse;

import org.jetbrains.annotations.NotNull;

public class DetailRepository {
    private MutableLiveData<DetailResponse> detailModelMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<DetailResponse> getDetailLiveData() {
        return detailModelMutableLiveData;
    }

    public void loadDetail(String matchId){
        String url = ApiUrls.host + ApiUrls.matchInfoUrl+ "?match_id=" + matchId;
        // The TypeReference carries the full generic type, so fastjson can parse the response into
        // ResponseWrapper of DetailResponse rather than a raw map.
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<DetailResponse>>(new TypeReference<ResponseWrapper<DetailResponse>>(){}) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<DetailResponse>> response) {
                super.onFailure(response);
                ToastHelper.show("");
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<DetailResponse>> response) {
                super.onSuccess(response);
                if (response == null || response.getBody() == null){
                    ToastHelper.show("");
                    return;
                }
                // postValue can be called from any thread. If several values are posted before the
                // main thread dispatches, observers see only the last one.
                detailModelMutableLiveData.postValue(response.getBody().data);
            }
        });
    }
}
