/*
 * Sends asynchronous OkHttp GET and form POST requests and delivers parsed results on the main
 * thread. The public static entry points merge the caller's maps with HttpSignUtil's sign headers.
 * A lazily created singleton then adds app key, user open id and token values from DQDSDKManager
 * and AppSharedPreferences before enqueueing the call. OkHttp's background callback hands the body
 * or the error to deliverDataSuccess or deliverDataFailure, and both post to a main-looper
 * Handler. A response counts as success only if it is HTTP 2xx and its JSON code field is 0;
 * anything else reaches requestFailure.
 */
package com.android.dongqiudi.library.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.model.BaseDataModel;
import com.android.dongqiudi.library.model.InitReqModel;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.android.dongqiudi.library.utils.SdkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetRequest {

    /**
     * Lazily created by getInstance; the constructor also creates the shared okHttpClient that the
     * inner request methods use.
     */
    private static NetRequest netRequest;
    private static OkHttpClient okHttpClient;
    private Handler mHandler;

    private NetRequest() {
        okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS);     //设置连接超时时间
        builder.readTimeout(10, TimeUnit.SECONDS);    //设置读取超时时间
        builder.writeTimeout(10, TimeUnit.SECONDS);    //设置写入超时时间

        // Bound to the main looper so DataCallBack methods run on the UI thread even though OkHttp
        // calls back on its own threads.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * requestFailure gets a null Request for non-zero codes and parse failures, and the real
     * Request for network errors and non-2xx statuses.
     */
    public interface DataCallBack<T> {
        void requestFailure(Request request, IOException e);

        void requestSuccess(T result);
    }

    private static NetRequest getInstance() {
        if (netRequest == null) {
            netRequest = new NetRequest();
        }
        return netRequest;
    }

    /**
     * Parses the body twice: first as BaseDataModel to read code and message, then into clazz for
     * the caller. Code 0 gives requestSuccess. A non-zero code fails with the server message, a
     * null parse fails with an empty message, and any parse exception fails with its own message.
     * Nothing is delivered when callBack is null.
     */
    private void deliverDataSuccess(final String result, final Class<?> clazz, final DataCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    try {
                        BaseDataModel tempModel = JSON.parseObject(result, BaseDataModel.class);
                        if (tempModel != null && tempModel.code == 0) {
                            callBack.requestSuccess(JSON.parseObject(result, clazz));
                        } else {
                            callBack.requestFailure(null, new IOException(tempModel != null ? tempModel.message : ""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.requestFailure(null, new IOException(e.getMessage()));
                    }
                }
            }
        });
    }

    private void deliverDataFailure(final Request request, final IOException e, final DataCallBack callBack) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.requestFailure(request, e);
                }
            }
        });
    }

    /**
     * 异步Get请求
     */
    private void inner_getFormAsync(final Class<?> clazz, String reqUrl, Map<String, String> params, final DataCallBack callBack) {
        // A null map is replaced so the SDK values below can still be added.
        if (params == null) {
            params = new HashMap<>();
        }

        InitReqModel initModel = DQDSDKManager.getInstance().getInitModel();
        if (initModel != null) {
            // The app key, user open id and access token go under these DqdConstants keys; missing
            // init data or no stored user simply leaves them out.
            params.put(DqdConstants.KEY_APP_OPEN_ID, initModel.appKey);
        }

        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(DQDSDKManager.getInstance().app());
        if (userInfoModel != null) {
            params.put(DqdConstants.KEY_APP_USER_OPEN_ID, userInfoModel.openId);
            params.put(DqdConstants.KEY_APP_TOKEN, userInfoModel.accessToken);
        }

        final Request.Builder builder = new Request.Builder();
        builder.url(reqUrl);

        // Every entry of params is sent as an HTTP header, not as a query string, including the
        // sign headers merged in by getFormRequest. Null values become empty strings because
        // OkHttp's addHeader does not accept null.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        final Request request = builder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverDataFailure(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here on the OkHttp thread and
                // passed on as a string. A non-2xx response is closed unread and reported with an
                // empty-message IOException.
                if (response.isSuccessful()) {
                    String str = response.body().string();
                    deliverDataSuccess(str, clazz, callBack);
                } else {
                    response.close();
                    deliverDataFailure(request, new IOException(""), callBack);
                }
            }
        });
    }

    /**
     * 异步form表单Post请求:
     */
    private void inner_postFormAsync(final Class<?> clazz, String reqUrl, Map<String, String> params, Map<String, String> headers, final DataCallBack callBack) {
        if (params == null) {
            params = new HashMap<>();
        }

        if (headers == null) {
            headers = new HashMap<>();
        }

        InitReqModel initModel = DQDSDKManager.getInstance().getInitModel();
        if (initModel != null) {
            // Unlike the GET path, these SDK values go into the header map, while params become
            // the url-encoded body.
            headers.put(DqdConstants.KEY_APP_OPEN_ID, initModel.appKey);
        }

        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(DQDSDKManager.getInstance().app());
        if (userInfoModel != null) {
            headers.put(DqdConstants.KEY_APP_USER_OPEN_ID, userInfoModel.openId);
            headers.put(DqdConstants.KEY_APP_TOKEN, userInfoModel.accessToken);
        }

        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values become empty form fields.
            formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }

        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(reqUrl);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        requestBuilder.post(formBody);
        final Request request = requestBuilder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverDataFailure(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String str = response.body().string();
                    deliverDataSuccess(str, clazz, callBack);
                } else {
                    response.close();
                    deliverDataFailure(request, new IOException(""), callBack);
                }
            }
        });
    }

    /**
     * 单独参数的链接
     */
    private static String urlJoint(String url, Map<String, String> params) {
        boolean isFirst = true;
        StringBuilder builder = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (isFirst && !url.contains("?")) {
                builder.append("?");
                isFirst = false;
            } else {
                builder.append("&");
            }

            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
        }

        return builder.toString();
    }

    public static void getFormRequest(Class<?> clazz, String reqUrl, DataCallBack callBack) {
        getFormRequest(clazz, reqUrl, null, callBack);
    }

    /**
     * get请求可以加参数
     *
     * @param clazz    解析类
     * @param reqUrl
     * @param params   可以为空
     * @param callBack
     */
    public static void getFormRequest(Class<?> clazz, String reqUrl, Map<String, String> params, DataCallBack callBack) {
        // Caller params are copied first, so the sign headers put afterwards win on any key clash,
        // and the caller's map is left unmodified.
        Map<String, String> allParams = new HashMap<>();
        if (params != null) {
            allParams.putAll(params);
        }

        // For GET the signed data is the request URL itself.
        Map<String, String> headers = HttpSignUtil.getSignHeaderGet(reqUrl);
        allParams.putAll(headers);
        getInstance().inner_getFormAsync(clazz, reqUrl, allParams, callBack);
    }

    public static void postFormRequest(Class<?> clazz, String reqUrl, DataCallBack callBack) {
        postFormRequest(clazz, reqUrl, null, callBack);
    }

    public static void postFormRequest(Class<?> clazz, String reqUrl, Map<String, String> params, DataCallBack callBack) {
        postFormRequest(clazz, reqUrl, params, null, callBack);
    }

    /**
     * @param clazz         解析类
     * @param reqUrl
     * @param params        可以为空
     * @param extraHeaders  可以为空
     * @param callBack
     */
    public static void postFormRequest(Class<?> clazz, String reqUrl, Map<String, String> params, Map<String, String> extraHeaders, DataCallBack callBack) {
        // Caller headers go in first, so the sign headers override a duplicate key such as
        // Content-Type.
        Map<String, String> allHeaders = new HashMap<String, String>();
        if (extraHeaders != null) {
            allHeaders.putAll(extraHeaders);
        }

        // The POST sign is computed over SdkUtils.sort(params), and the same params are later sent
        // as the body.
        Map<String, String> headers = HttpSignUtil.getSignHeaderPost(SdkUtils.sort(params));
        allHeaders.putAll(headers);
        getInstance().inner_postFormAsync(clazz, reqUrl, params, allHeaders, callBack);
    }

    public static void postFormRequest(String param, Class<?> clazz, String reqUrl, Map<String, String> params, DataCallBack callBack) {
        getInstance().inner_postFormAsync(clazz, reqUrl, params, null, callBack);
    }

}
