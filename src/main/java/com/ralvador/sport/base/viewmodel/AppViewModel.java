/*
 * Shared app-level view model. It fetches global info and upgrade info, submits feedback and
 * uploads images through the Perseus client. Each call builds its URL from ApiUrls.host plus a
 * relative entry, deserializes the body with a fastjson TypeReference, shows server or fallback
 * messages through ToastHelper, and posts results to one of four LiveData fields for observers.
 * Calls are asynchronous, and results arrive only through those LiveData fields and toasts.
 */
package com.ralvador.sport.base.viewmodel;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.TypeReference;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.library.perseus.request2.PostRequest;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.GlobalResponse;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.io.model.UpgradeResponse;
import com.ralvador.sport.base.io.model.UploadPicResponse;
import com.ralvador.sport.base.io.model.UploadPicWrapper;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SystemUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;

public class AppViewModel extends ViewModel {

    /**
     * Each field is returned as-is by its getter, so observers see every postValue. Because the
     * getters expose the mutable type, callers can post values too.
     */
    private MutableLiveData<UpgradeResponse> upgradeLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> feedbackSubmitLiveData = new MutableLiveData<>();

    private MutableLiveData<UploadPicResponse> uploadPicLiveData = new MutableLiveData<>();

    private MutableLiveData<GlobalResponse> globalLiveData = new MutableLiveData<>();


    public MutableLiveData<Boolean> getFeedbackSubmit() {
        return feedbackSubmitLiveData;
    }

    public MutableLiveData<GlobalResponse> getGlobal() {
        return globalLiveData;
    }

    public MutableLiveData<UploadPicResponse> getUploadPic() {
        return uploadPicLiveData;
    }

    public MutableLiveData<UpgradeResponse> getUpgrade() {
        return upgradeLiveData;
    }

    /**
     * @description  拉取全局信息
     */
    public void fetchGlobal(){
        // The host is read at call time, so changes to ApiUrls.host affect later requests.
        String url = ApiUrls.host + ApiUrls.globalUrl;
        Perseus.Companion.request(url)
                .execute(new TypeCallback<ResponseWrapper<GlobalResponse>>(new TypeReference<ResponseWrapper<GlobalResponse>>() {}) {
                    @Override
                    public void onFailure(@NotNull PerseusResponse<ResponseWrapper<GlobalResponse>> response) {
                        super.onFailure(response);
                        if (response != null && response.getBody() != null){
                            ToastHelper.show(response.getBody().errmsg);
                        }
                        // Posting null on every failure path lets observers tell "finished without
                        // data" apart from "not yet loaded".
                        globalLiveData.postValue(null);
                    }

                    @Override
                    public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<GlobalResponse>> response) {
                        super.onSuccess(response);

                        // Success means errno 0 and non-null data. Any other case shows the
                        // server's errmsg when a body exists and then posts null, like onFailure.
                        if (response == null || response.getBody() == null || response.getBody().errno != 0 || response.getBody().data == null){
                            if (response != null && response.getBody() != null){
                                ToastHelper.show(response.getBody().errmsg);

                            }
                            globalLiveData.postValue(null);
                        } else {
                            globalLiveData.postValue(response.getBody().data);
                        }
                    }
                });
    }

        /**
     * @description  版本更新
     */
    public void checkUpgrade(){
        String url = ApiUrls.host + ApiUrls.upgradeUrl;
        Perseus.Companion.request(url)
                .execute(new TypeCallback<ResponseWrapper<UpgradeResponse>>(new TypeReference<ResponseWrapper<UpgradeResponse>>() {}) {
                    @Override
                    public void onFailure(@NotNull PerseusResponse<ResponseWrapper<UpgradeResponse>> response) {
                        // Unlike fetchGlobal, neither failure path here posts to upgradeLiveData,
                        // so observers hear only about a usable upgrade response.
                        super.onFailure(response);
                        if (response != null && response.getBody() != null){
                            ToastHelper.show(response.getBody().errmsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<UpgradeResponse>> response) {
                        super.onSuccess(response);

                        if (response == null || response.getBody() == null || response.getBody().errno != 0 || response.getBody().data == null){
                            if (response != null && response.getBody() != null){
                                ToastHelper.show(response.getBody().errmsg);
                            }
                        } else {
                            upgradeLiveData.postValue(response.getBody().data);
                        }
                    }
                });
    }

    /**
     * @description  意见反馈
     */
    public void submitFeedback(String content, String img, String contact) {
        // Each value is URI-encoded so reserved characters stay inside their parameter, e.g.
        // content "a b&c" becomes content=a%20b%26c instead of ending the parameter at '&'.
        String url = ApiUrls.host + ApiUrls.feedbackUrl + "?content=" + Uri.encode(content) + "&img=" + Uri.encode(img) + "&contact=" + Uri.encode(contact);
        Perseus.Companion.request(url)
                .execute(new TypeCallback<ResponseWrapper<Object>>(new TypeReference<ResponseWrapper<Object>>() {}) {
                    @Override
                    public void onFailure(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                        super.onFailure(response);
                        if (response != null && response.getBody() != null){
                            ToastHelper.show(response.getBody().errmsg);
                        } else {
                            ToastHelper.show("提交失败，请重试");
                        }
                         // onFailure always posts false. Only the errno-0, non-null-data path
                         // below posts true.
                         feedbackSubmitLiveData.postValue(false);
                    }

                    @Override
                    public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                        super.onSuccess(response);

                        if (response == null || response.getBody() == null || response.getBody().errno != 0 || response.getBody().data == null){
                            if (response != null && response.getBody() != null){
                                ToastHelper.show(response.getBody().errmsg);
                            }
                        } else {
                            ToastHelper.show("反馈已提交");
                            feedbackSubmitLiveData.postValue(true);
                        }
                    }
                });
    }


    /**
     * @description  上传图片文件
     * @param pics 要上传的图片
     */
    public void uploadPics(final List<File> pics) {
        String url = ApiUrls.host + ApiUrls.uploadImageUrl;
        // A multipart POST, unlike the other calls here, which use Perseus.Companion.request.
        PostRequest postRequest = Perseus.Companion.post(url);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        postRequest.addParams(params, true);
        // One-based counter, giving part keys p1, p2, … in list order.
        int index = 1;
        for (File pic : pics) {

            String extension = SystemUtils.getFileExtensionByFileName(pic.getAbsolutePath());
            if (TextUtils.isEmpty(extension)) {
                // Falls back to jpg when no extension is found, so the media type is never
                // "image/".
                extension = "jpg";
            }

            String keyStr = "p" + index;
            // Example: if the first file's extension comes out as png, the part key is p1, its
            // file name is {{p1}}.png and its type is image/png. A second file with no extension
            // gets p2, {{p2}}.jpg and image/jpg. With an empty list, no parts are added, but the
            // request is still sent.
            postRequest.addFile(keyStr, pic, "{{p" + index + "}}." + extension, MediaType.parse("image/" + extension));
            index++;
        }
        // The upload reply uses a different wrapper, which holds a list of results and reports
        // text in message rather than errmsg.
        postRequest.execute(new TypeCallback<UploadPicWrapper<List<UploadPicResponse>>>(new TypeReference<UploadPicWrapper<List<UploadPicResponse>>>() {
                          }) {
                              @Override
                              public void onFailure(@NotNull PerseusResponse<UploadPicWrapper<List<UploadPicResponse>>> response) {
                                  super.onFailure(response);
                                  if (response != null && response.getBody() != null){
                                      ToastHelper.show(response.getBody().message);
                                  } else {
                                      ToastHelper.show("上传图片失败");
                                  }
                              }

                              @Override
                              public void onSuccess(@NotNull PerseusResponse<UploadPicWrapper<List<UploadPicResponse>>> response) {
                                  super.onSuccess(response);
                                  // No errno check here: success is judged only by a non-empty
                                  // data list.
                                  if (response == null || response.getBody() == null || response.getBody().data == null || response.getBody().data.isEmpty()){
                                      if (response != null && response.getBody() != null){
                                          ToastHelper.show(response.getBody().message);
                                      }
                                  } else {
                                      // 业务失败
                                      if (response.getBody().data.get(0) == null){
                                          ToastHelper.show(response.getBody().message);
                                      } else {
                                          // 成功
                                          UploadPicResponse data = response.getBody().data.get(0);
                                          // Only this first result is posted, and it is followed
                                          // by a success toast.
                                          uploadPicLiveData.postValue(data);
                                          ToastHelper.show("图片上传成功！");
                                      }
                                  }
                              }
                          }
        );
    }
}
