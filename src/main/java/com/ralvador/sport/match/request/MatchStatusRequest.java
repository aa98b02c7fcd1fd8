/*
 * Sends a match status change to the server, with the match id and a numeric status in the query
 * string. On a successful response whose data is non-null, it posts a RefreshEvent on the default
 * EventBus so subscribers can reload, and it shows a toast chosen by whether the status was 0. A
 * failed request or a missing body shows a toast instead. A body with null data does nothing at
 * all. The object keeps no fields, so one instance can send any number of updates.
 */
package com.ralvador.sport.match.request;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.TypeReference;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.event.RefreshEvent;
import com.ralvador.sport.base.toast.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MatchStatusRequest {

    public MatchStatusRequest(){
        new MutableLiveData<>();
    }
    public void updateMatchStatus(String matchId, int statusCode) {
        // For example, match id "12" with status 1 appends "?match_id=12&status=1" to host plus
        // the operation path.
        String url = ApiUrls.host + ApiUrls.operateMatchUrl + "?match_id=" + matchId + "&status=" + statusCode;
        Perseus.Companion.request(url).execute(new TypeCallback<ResponseWrapper<Object>>(new TypeReference<ResponseWrapper<Object>>() {
        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                super.onFailure(response);
                ToastHelper.show("");
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null) {
                    // A body with null data posts no event and shows no toast.
                    if(response.getBody().data != null){
                        EventBus.getDefault().post(new RefreshEvent());
                        // statusCode is the method's parameter, captured by the callback, so the
                        // toast reflects the status that was requested.
                        if(statusCode == 0){
                            ToastHelper.show("");
                        }else{
                            ToastHelper.show("");
                        }

                    }
                } else {
                    ToastHelper.show("");
                }
            }
        });
    }
}
