package com.ralvador.library.perseus.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Headers;

/**
 * 描述：请求头，按放入的顺序保存，可随缓存一起序列化
 */
public class HttpHeaders implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String FORMAT_HTTP_DATA = "EEE, dd MMM yyyy HH:mm:ss zzz";

    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** 同名的头会被替换，null 值也保存，发送时跳过 */
    public void put(String key, String value) {
        if (key != null) {
            // LinkedHashMap keeps a key's first insertion position when it is put again, so a
            // replaced header stays where it was.
            headersMap.put(key, value);
        }
    }

    public Map<String, String> getHeadersMap() {
        // Returns the live map, so changes made through it change what toOkHttpHeaders sends.
        return headersMap;
    }

    /** 转为 okhttp 的请求头，空的值不添加 */
    public Headers toOkHttpHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headersMap.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /** 解析 Date 头，返回毫秒，没有或解析失败返回 0 */
    public static long getDate(String gmtTime) {
        return parseGMT(gmtTime);
    }

    /** 解析 Expires 头，返回毫秒，没有或解析失败返回 -1 */
    public static long getExpiration(String expiresTime) {
        long time = parseGMT(expiresTime);
        // A missing value or a parse failure arrives here as 0 and is reported as -1.
        return time == 0 ? -1 : time;
    }

    /** 优先 Cache-Control，没有时取 Pragma */
    public static String getCacheControl(String cacheControl, String pragma) {
        return cacheControl != null ? cacheControl : pragma;
    }

    private static long parseGMT(String gmtTime) {
        if (TextUtils.isEmpty(gmtTime)) return 0;
        try {
            // A new formatter is built on every call, so no SimpleDateFormat instance is shared
            // across threads. Locale.US keeps English day and month names parseable whatever the
            // device locale is.
            SimpleDateFormat format = new SimpleDateFormat(FORMAT_HTTP_DATA, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(gmtTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "HttpHeaders{" + headersMap + '}';
    }
}
