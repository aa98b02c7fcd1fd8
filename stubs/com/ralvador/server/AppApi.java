/*
 * Part of the stand-in server (see StandInServer): the app-wide endpoints of the app API: global
 * settings with the banners, the upgrade check, feedback and picture upload.
 */
package com.ralvador.server;

import com.ralvador.sport.base.config.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppApi {
    private final StandInServer server;
    /** banners as {name, rgb}: each opens a web page of this server and shows a picture of that colour */
    public final List<String[]> banners = new ArrayList<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public String customerQQ = "800012345";
    public boolean needIdentify = true;
    /** the newest release: the app shows the upgrade dialog when this is above its own version code */
    public int releaseVersion = 1;
    public String releaseName = "1.0";

    AppApi(StandInServer server) {
        this.server = server;
        addBanner("1", "1E88E5");
        addBanner("2", "E53935");
        server.route(ApiUrls.globalUrl, this::global);
        server.route(ApiUrls.upgradeUrl, this::upgrade);
        server.route(ApiUrls.feedbackUrl, this::feedback);
        server.route(ApiUrls.uploadImageUrl, this::upload);
        release(releaseVersion, releaseName);
    }

    /** Publishes a newer release; its package is served for the download. */
    public void release(int version, String name) {
        releaseVersion = version;
        releaseName = name;
        // The download serves only this short line of text as its body, not an installable Android
        // package, although the content type claims one, so installing the downloaded file cannot
        // succeed.
        byte[] apk = ("stand-in package " + name).getBytes();
        server.route("download.app.example/zhibojun-" + name + ".apk", call -> StandInServer.newFixedLengthResponse(
                fi.iki.elonen.NanoHTTPD.Response.Status.OK, "application/vnd.android.package-archive", new java.io.ByteArrayInputStream(apk), apk.length));
    }

    public void addBanner(String name, String rgb) {
        banners.add(new String[]{name, rgb});
    }

    private Object global(StandInServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] spec : banners) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("url", server.baseUrl() + "n.app.example/webapp/banner-" + spec[0] + ".html");
            banner.put("scheme", "/base/web");
            banner.put("imgUrl", server.imageUrl("banner-" + spec[0], spec[1]));
            list.add(banner);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banner", list);
        data.put("qq", customerQQ);
        data.put("splashUrl", "");
        data.put("isNeedIdentify", needIdentify);
        return StandInServer.ok(data);
    }

    private Object upgrade(StandInServer.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "发现新版本 " + releaseName);
        data.put("desc", "版本 " + releaseName + " 已发布");
        data.put("version", releaseVersion);
        data.put("url", server.baseUrl() + "download.app.example/zhibojun-" + releaseName + ".apk");
        data.put("button", "立即更新");
        data.put("update", true);
        data.put("version_display", releaseName);
        return StandInServer.ok(data);
    }

    private Object feedback(StandInServer.Call call) {
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) return StandInServer.fail(1, "反馈内容不能为空");
        Map<String, Object> entry = new LinkedHashMap<>(call.params);
        entry.put("id", server.nextId());
        StandInServer.Account account = call.account();
        entry.put("user", account == null ? null : account.id);
        feedback.add(entry);
        return StandInServer.ok(entry);
    }

    private Object upload(StandInServer.Call call) throws Exception {
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<String, File> part : call.files.entrySet()) {
            String url = server.keepUpload(part.getValue(), call.fileNames.get(part.getKey()));
            Map<String, Object> picture = new LinkedHashMap<>();
            picture.put("url", url);
            picture.put("img1_url", url);
            data.add(picture);
        }
        reply.put("code", data.isEmpty() ? 1 : 0);
        reply.put("message", data.isEmpty() ? "没有收到图片" : "");
        reply.put("data", data);
        return reply;
    }
}
