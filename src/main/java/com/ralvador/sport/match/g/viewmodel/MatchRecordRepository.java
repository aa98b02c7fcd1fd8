/*
 * Fetches, submits, edits and deletes match data and live-stream records over HTTP, and hands the
 * results to observers through LiveData holders. Each public request method builds a query URL on
 * ApiUrls.host, logs it, and enqueues it with Perseus using a typed callback that parses a
 * ResponseWrapper. A non-null data field counts as success and is posted to the matching LiveData.
 * Anything else shows errmsg as a toast, and in most methods an errno of -2 also clears SpUtils
 * and opens the "/user/login" route. Successful event commits, edits and deletes re-request the
 * event list and the match detail, so both holders refresh after every change. A temporary match,
 * once created, feeds its new id into the go-live check.
 */
package com.ralvador.sport.match.g.viewmodel;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.TypeReference;
import com.ralvador.framework.log.Logger;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.record.model.EventCommitResponse;
import com.ralvador.sport.match.record.model.IsCanLiveResponse;
import com.ralvador.sport.match.record.model.StartLivingResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MatchRecordRepository {
    /**
     * Filled only by requestStartMatch when the start-live call returns data.
     */
    private MutableLiveData<StartLivingResponse> startLivingData = new MutableLiveData<>();
    /**
     * Filled only by requestMoreCameraInfo with the full list of stream records for a match.
     */
    private MutableLiveData<List<StartLivingResponse>> startLivingListData = new MutableLiveData<>();
    /**
     * Filled by requestMatchDetail, which also runs after each successful event commit, edit or
     * delete.
     */
    private MutableLiveData<DetailResponse> detailData = new MutableLiveData<>();
    /**
     * Filled by requestAllEvents; each post replaces the whole list rather than merging into it.
     */
    private MutableLiveData<List<EventCommitResponse>> eventListData = new MutableLiveData<>();
    /**
     * Filled by requestCanLive, with the requested match id written into the posted object.
     */
    private MutableLiveData<IsCanLiveResponse> canLiveData = new MutableLiveData<>();

    /**
     * Log tag used for every request and response line written by this class.
     */
    private String tag = "RecordViewModel";

    /**
     * 获取比赛详情
     */
    public void requestMatchDetail(String matchId) {
        // matchId is appended as given, with no encoding.
        String url = ApiUrls.host + ApiUrls.matchInfoUrl + "?match_id=" + matchId;
        Logger.d(tag, "matchDetailRequest  url= " + url);
        // The empty braces make an anonymous TypeReference subclass, which keeps the full generic
        // type at runtime so fastjson can parse the body as ResponseWrapper<DetailResponse>.
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<DetailResponse>>(new TypeReference<ResponseWrapper<DetailResponse>>() {
        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<DetailResponse>> response) {
                super.onFailure(response);
                // A failure without a parsed body shows nothing to the user.
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<DetailResponse>> response) {
                super.onSuccess(response);
                // Here a body with null data only shows errmsg; unlike the write methods, this
                // method does not check for errno -2.
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    // postValue may be called from any thread and delivers on the main thread; if
                    // several posts arrive before delivery, only the last one reaches observers.
                    detailData.postValue(response.getBody().data);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                }
            }
        });
    }

    /**
     * Submits a team-level event with no person attached. The optional start time is added only
     * when it is non-zero.
     */
    public void commitEvent(String matchId, long time, String eventTime, String event, String team, long startTime) {
        String startTimeString = "";
        // Zero means "not given". For example, startTime 5 appends "&start_time=5", while 0 leaves
        // the parameter out.
        if (startTime != 0) {
            startTimeString = "&start_time=" + String.valueOf(startTime);
        }
        // None of these values are encoded, so they go into the query exactly as passed.
        String url = ApiUrls.host + ApiUrls.subUrl + "?match_id=" + matchId + "&time=" + time + "&event_time=" + eventTime + "&event=" + event + "&team=" + team + startTimeString;
        Logger.d(tag, "commitEvent  url= " + url);
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<EventCommitResponse>>(new TypeReference<ResponseWrapper<EventCommitResponse>>() {

        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<EventCommitResponse>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<EventCommitResponse>> response) {
                super.onSuccess(response);
                // Success needs non-null data. The two refresh calls re-request the event list
                // (with needUrl false) and the detail, then post their results to eventListData
                // and detailData.
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    ToastHelper.show("事件上报成功！");
                    requestAllEvents(matchId, false);
                    requestMatchDetail(matchId);
                } else {
                    // The toast appears only for a non-zero errno, so errno 0 with null data ends
                    // silently.
                    if (response != null && response.getBody() != null && response.getBody().errno != 0) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                    // -2 is also non-zero, so the toast above has already shown before stored
                    // preferences are cleared and the login route opens.
                    if (response != null && response.getBody() != null && response.getBody().errno == -2) {
                        SpUtils.getInstance().clear();
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
            }
        });
    }

    /**
     * Same flow as commitEvent, but the event is tied to a person through person_id, and there is
     * no start_time parameter.
     */
    public void commitPersonEvent(String matchId, long time, String eventTime, String event, String team, String personId, String si, String so) {
        String url = ApiUrls.host + ApiUrls.subUrl + "?match_id=" + matchId + "&time=" + time + "&event_time=" + eventTime + "&event=" + event + "&team=" + team + "&person_id=" + personId;
        // si and so are sent only for event "su"; for any other event they are ignored, even if
        // non-null.
        if ("su".equals(event)) {
            url += "&si=" + si + "&so=" + so;
        }
        Logger.d(tag, "commitEvent  url= " + url);
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<EventCommitResponse>>(new TypeReference<ResponseWrapper<EventCommitResponse>>() {

        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<EventCommitResponse>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<EventCommitResponse>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    ToastHelper.show("事件上报成功！");
                    requestAllEvents(matchId, false);
                    requestMatchDetail(matchId);
                } else {
                    if (response != null && response.getBody() != null && response.getBody().errno != 0) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                    if (response != null && response.getBody() != null && response.getBody().errno == -2) {
                        SpUtils.getInstance().clear();
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
            }
        });
    }

    /**
     * 删除比赛事件
     */
    public void deleteEvent(String matchId, EventCommitResponse eventCommit) {
        // A null record returns at once, with no request and no toast.
        if (eventCommit == null) return;
        String url = ApiUrls.host + ApiUrls.deleteEventUrl + "?match_id=" + matchId;
        // The event's id, type and team are taken from the stored record, not from separate
        // arguments.
        url += "&event_id=" + eventCommit.event_id;
        url += "&event=" + eventCommit.event;
        url += "&team=" + eventCommit.team;

        Logger.d(tag, "deleteEventRequest  url= " + url);
        // The body is parsed as Object because only whether data is non-null matters here.
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<Object>>(new TypeReference<ResponseWrapper<Object>>() {
        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    ToastHelper.show("删除事件成功！");
                    requestAllEvents(matchId, false);
                    requestMatchDetail(matchId);
                } else {
                    // Unlike commitEvent, errmsg is shown whatever the errno is, including 0.
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                    if (response != null && response.getBody() != null && response.getBody().errno == -2) {
                        SpUtils.getInstance().clear();
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
            }
        });
    }

    /**
     * 编辑比赛事件
     */
    public void editEvent(String matchId, String event, String personId, String team, EventCommitResponse eventCommit, String si, String so) {
        // time and event_time are kept from the original record, while event, team and person come
        // from the arguments. A null record sends nothing.
        if (eventCommit == null) return;
        String url = ApiUrls.host + ApiUrls.updateEventUrl + "?match_id=" + matchId;
        url += "&time=" + eventCommit.time;
        url += "&event_time=" + eventCommit.event_time;
        url += "&event=" + event;
        url += "&team=" + team;
        url += "&event_id=" + eventCommit.event_id;
        url += "&person_id=" + personId;
        // The same "su" rule as commitPersonEvent: substitution fields are added only for that
        // event code.
        if ("su".equals(event)) {
            url += "&si=" + si + "&so=" + so;
        }

        Logger.d(tag, "editEventRequest  url= " + url);
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<EventCommitResponse>>(new TypeReference<ResponseWrapper<EventCommitResponse>>() {

        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<EventCommitResponse>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<EventCommitResponse>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    ToastHelper.show("编辑成功！");
                    requestAllEvents(matchId, false);
                    requestMatchDetail(matchId);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                    if (response != null && response.getBody() != null && response.getBody().errno == -2) {
                        SpUtils.getInstance().clear();
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
            }
        });
    }

    /**
     * 获取比赛详情
     */
    public MutableLiveData<DetailResponse> getDetailData() {
        return detailData;
    }

    /**
     * Each getter returns the same instance for the life of the repository, so an observer
     * attached once receives every later post.
     */
    public MutableLiveData<List<EventCommitResponse>> getEventListData() {
        return eventListData;
    }

    public MutableLiveData<IsCanLiveResponse> getCanLiveData() {
        return canLiveData;
    }

    public MutableLiveData<StartLivingResponse> getStartLivingData() {
        return startLivingData;
    }

    public MutableLiveData<List<StartLivingResponse>> getStartLivingListData() {
        return startLivingListData;
    }

    /**
     * 校验是否可以开播
     */
    public void requestCanLive(String matchId, int homeColor, int awayColor) {
        // -1 means no color was chosen. Saving is then skipped and any color stored earlier for
        // this match stays.
        if (homeColor != -1){
            SpUtils.getInstance().saveHomeClothesColor(matchId,homeColor);
        }
        if (awayColor != -1){
            SpUtils.getInstance().saveAwayClothesColor(matchId,awayColor);
        }
        Logger.d(tag, "isCanLiveRequest  " + matchId + " homeColor= " + homeColor + " awayColor= " + awayColor);
        // The go-live check runs whether or not any color was saved.
        String url = ApiUrls.host + ApiUrls.userMatchInfoUrl + "?match_id=" + matchId;
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<IsCanLiveResponse>>(new TypeReference<ResponseWrapper<IsCanLiveResponse>>() {

        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<IsCanLiveResponse>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<IsCanLiveResponse>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    IsCanLiveResponse data = response.getBody().data;
                    // The match id is written into the response so observers know which match it
                    // belongs to, including a temporary match whose id came from
                    // requestAddTempMatch.
                    data.matchId = matchId;
                    canLiveData.postValue(data);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                    if (response != null && response.getBody() != null && response.getBody().errno == -2) {
                        SpUtils.getInstance().clear();
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
            }
        });
    }

    /**
     * 添加临时比赛，成功后校验是否可以开播
     */
    public void requestAddTempMatch(String myHome, String otherHome, int homeColor, int awayColor) {
        // myHome and otherHome are encoded before they go into the query.
        String url = ApiUrls.host + ApiUrls.addMatchTempUrl + "?myhome=" + Uri.encode(myHome) + "&otherhome=" + Uri.encode(otherHome);
        Logger.d(tag, "requestAddTempMatch  url= " + url);
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<String>>(new TypeReference<ResponseWrapper<String>>() {

        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<String>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<String>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    // On success, data is the new match's id as a plain string.
                    String data = response.getBody().data;
                    Logger.d(tag, "requestAddTempMatch  match_id= " + data);
                    // The colors pass through unchanged, so requestCanLive stores them under the
                    // new id before running its check.
                    requestCanLive(data, homeColor, awayColor);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                }
            }
        });
    }

    /**
     * 获取比赛全部事件
     */
    public void requestAllEvents(String matchId, boolean needUrl) {
        // The boolean is concatenated as the text "true" or "false". The refresh calls after a
        // change always pass false.
        String url = ApiUrls.host + ApiUrls.liveDataUrl + "?match_id=" + matchId + "&needUrl=" + needUrl;
        Logger.d(tag, "requestAllEvent  url= " + url);
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<List<EventCommitResponse>>>(new TypeReference<ResponseWrapper<List<EventCommitResponse>>>() {

        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<List<EventCommitResponse>>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<List<EventCommitResponse>>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    eventListData.postValue(response.getBody().data);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                }
            }
        });
    }

    /**
     * 开播接口
     */
    public void requestStartMatch(String matchId, int liveNum) {
        Logger.d(tag, "requestStartMatch  " + matchId);
        // liveNum goes into the query as live_num alongside the match id.
        String url = ApiUrls.host + ApiUrls.startMatchLiveUrl + "?match_id=" + matchId + "&live_num=" + liveNum;
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<StartLivingResponse>>(new TypeReference<ResponseWrapper<StartLivingResponse>>() {

        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<StartLivingResponse>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<StartLivingResponse>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    // Only this method feeds startLivingData. A missing data field leaves the
                    // previous value in place.
                    startLivingData.postValue(response.getBody().data);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                    if (response != null && response.getBody() != null && response.getBody().errno == -2) {
                        SpUtils.getInstance().clear();
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
            }
        });
    }

    /**
     * 查询赛事视频流接口
     */
    public void requestMoreCameraInfo(String matchId) {
        Logger.d(tag, "requestMoreCameraInfo  " + matchId);
        String url = ApiUrls.host + ApiUrls.matchLiveStatusUrl + "?match_id=" + matchId;
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<List<StartLivingResponse>>>(new TypeReference<ResponseWrapper<List<StartLivingResponse>>>() {

        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<List<StartLivingResponse>>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<List<StartLivingResponse>>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null && response.getBody().data != null) {
                    // The list replaces any earlier one. An errno of -2 in the else branch sends
                    // the user to log in.
                    startLivingListData.postValue(response.getBody().data);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                    if (response != null && response.getBody() != null && response.getBody().errno == -2) {
                        SpUtils.getInstance().clear();
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
            }
        });
    }
}
