/*
 * Calls the team endpoints through Perseus. createTeam sends a new team's fields as query
 * parameters. loadTeams fetches the team list and publishes it in the teams LiveData. Every
 * callback shows the server's errmsg from ResponseWrapper as a toast when the call fails or
 * returns no data. createTeam updates no LiveData.
 */
package com.ralvador.sport.match.viewmodel;

import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.TypeReference;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.match.create.model.TeamEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TeamViewModel extends ViewModel {

    /**
     * Set only by loadTeams and only with a non-empty list; failures and empty results leave the
     * previous list in place.
     */
    private MutableLiveData<List<TeamEntity>> teams = new MutableLiveData<>();

    public void createTeam(String teamName, String teamLogo, String teamPlace) {
        // Each user value goes through Uri.encode, so spaces, & or = in a value cannot split the
        // query, while type is fixed at 0; e.g. the name "Red Stars" is sent as name=Red%20Stars.
        String requestUrl = ApiUrls.host + ApiUrls.addTeamUrl + "?name=" + Uri.encode(teamName) + "&type=0&logo="+Uri.encode(teamLogo)+"&place=" + Uri.encode(teamPlace);
        Perseus.Companion.request(requestUrl)
                .enqueue(new TypeCallback<ResponseWrapper<Object>>(new TypeReference<ResponseWrapper<Object>>() {
                }) {
                    @Override
                    public void onFailure(@NotNull PerseusResponse<ResponseWrapper<Object>> perseusResponse) {
                        super.onFailure(perseusResponse);

                        // A failure without a parsed body shows nothing.
                        if (perseusResponse != null && perseusResponse.getBody() != null) {
                            ToastHelper.show(perseusResponse.getBody().errmsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<Object>> perseusResponse) {
                        super.onSuccess(perseusResponse);

                        if (perseusResponse != null && perseusResponse.getBody() != null && perseusResponse.getBody().data != null) {

                        } else {
                            // A response without data is treated as a failure and its errmsg is
                            // shown.
                            if(perseusResponse != null && perseusResponse.getBody() != null)
                            ToastHelper.show(perseusResponse.getBody().errmsg);
                        }
                    }
                });
    }

    /**
     * Returns the same LiveData instance on each call, so observers registered before loadTeams
     * still receive its result.
     */
    public MutableLiveData<List<TeamEntity>> getTeams() {
        return teams;
    }

    public void loadTeams() {
        String requestUrl= ApiUrls.host + ApiUrls.teamListUrl;
        // As in createTeam, the anonymous TypeReference keeps ResponseWrapper<List<TeamEntity>> at
        // runtime so the list elements parse as TeamEntity.
        Perseus.Companion.request(requestUrl)
                .enqueue(new TypeCallback<ResponseWrapper<List<TeamEntity>>>(new TypeReference<ResponseWrapper<List<TeamEntity>>>() {
                }) {
                    @Override
                    public void onFailure(@NotNull PerseusResponse<ResponseWrapper<List<TeamEntity>>> perseusResponse) {
                        super.onFailure(perseusResponse);

                        if (perseusResponse != null && perseusResponse.getBody() != null) {
                            ToastHelper.show(perseusResponse.getBody().errmsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<List<TeamEntity>>> perseusResponse) {
                        super.onSuccess(perseusResponse);

                        // An empty list counts as missing data: nothing is posted and errmsg is
                        // shown, so observers never receive an empty list from this method.
                        if(perseusResponse != null && perseusResponse.getBody() != null && perseusResponse.getBody().data != null && !perseusResponse.getBody().data.isEmpty()) {
                            teams.postValue(perseusResponse.getBody().data);
                        } else {
                            if(perseusResponse != null && perseusResponse.getBody() != null)
                            ToastHelper.show(perseusResponse.getBody().errmsg);
                        }
                    }
                });
    }

}
