package com.ralvador.sport.match.highlight.repository;

import androidx.lifecycle.m;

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
    private m<DetailResponse> detailModelMutableLiveData = new m<>();

    public m<DetailResponse> getDetailLiveData() {
        return detailModelMutableLiveData;
    }

    public void loadDetail(String matchId){
        String url = ApiUrls.host + ApiUrls.matchInfoUrl+ "" + matchId;
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<DetailResponse>>(new TypeReference<ResponseWrapper<DetailResponse>>(){}) {
            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<DetailResponse>> response) {
                super.onSuccess(response);
                ToastHelper.show("");
            }

            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<DetailResponse>> response) {
                super.onFailure(response);
                if (response == null || response.getBody() == null){
                    ToastHelper.show("");
                    return;
                }
                detailModelMutableLiveData.j(response.getBody().data);
            }
        });
    }
}
