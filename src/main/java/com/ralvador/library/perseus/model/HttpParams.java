/*
 * Collects request parameters in two insertion-ordered, serializable maps: plain string pairs, and
 * file parts keyed by field name. Both getters hand out the live maps rather than copies.
 */
package com.ralvador.library.perseus.model;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 描述：请求参数，普通的 key-value 与上传的文件分开保存
 */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, FileWrapper> fileParamsMap = new LinkedHashMap<>();

    public Map<String, String> getUrlParamsMap() {
        return urlParamsMap;
    }

    public Map<String, FileWrapper> getFileParamsMap() {
        return fileParamsMap;
    }

    /** replace 为 false 时，已有的 key 保留原值 */
    public void put(Map<String, String> params, boolean replace) {
        // A null map is ignored. With replace false, existing keys win: a map holding a=1 given
        // {a=2, b=3} ends as a=1, b=3. With replace true it ends as a=2, b=3.
        if (params == null) return;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (replace || !urlParamsMap.containsKey(entry.getKey())) {
                urlParamsMap.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void put(String key, File file, String fileName, MediaType contentType) {
        // A null key or file drops the call; a repeated key replaces the earlier file part.
        if (key != null && file != null) {
            fileParamsMap.put(key, new FileWrapper(file, fileName, contentType));
        }
    }

    @Override
    public String toString() {
        return "HttpParams{" + urlParamsMap + ", files=" + fileParamsMap + '}';
    }
}
