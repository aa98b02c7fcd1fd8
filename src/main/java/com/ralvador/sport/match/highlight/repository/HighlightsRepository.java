/*
 * Fetches the highlight list of a match and publishes it through a LiveData observed by the UI.
 * loadHighlights adds needVideoUrl as the needUrl parameter and enqueues the request. It posts the
 * list when data is present and otherwise shows the server's errmsg as a toast.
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
import com.ralvador.sport.match.detail.model.HighlightsResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HighlightsRepository {
    private MutableLiveData<List<HighlightsResponse>> highlightsModelMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<HighlightsResponse>> getHighlightsLiveData() {
        return highlightsModelMutableLiveData;
    }

    public void loadHighlights(String matchId, boolean needVideoUrl){
        // The boolean is concatenated as the text true or false, so id 7 with true gives
        // match_id=7&needUrl=true.
        String url = ApiUrls.host + ApiUrls.liveDataUrl + "?match_id=" + matchId + "&needUrl=" + needVideoUrl;
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<List<HighlightsResponse>>>(new TypeReference<ResponseWrapper<List<HighlightsResponse>>>(){}) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<List<HighlightsResponse>>> response) {
                super.onFailure(response);
                // Without a response body there is no message to show, so the failure passes
                // silently.
                if (response != null && response.getBody() != null){
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<List<HighlightsResponse>>> response) {
                super.onSuccess(response);
                // A null data list is never posted, so observers keep the previous list, and a
                // body without data shows its errmsg instead.
                if (response != null && response.getBody() != null && response.getBody().data != null){
                    highlightsModelMutableLiveData.postValue(response.getBody().data);
                }else if (response != null && response.getBody() != null){
                    ToastHelper.show(response.getBody().errmsg);
                }
            }
        });
    }
}
