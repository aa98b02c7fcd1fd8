// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a play source.
package com.kk.taurus.playerbase.entity;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;

public class DataSource implements Serializable {

    private String data;
    private String assetsPath;
    private int rawId = -1;
    private transient Uri uri;
    private TimedTextSource timedTextSource;
    private HashMap<String, String> extra;

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    /**
     * Without setters in this stub, assetsPath, rawId, uri and the subtitle source keep null or
     * -1, unlike PlayerBase's DataSource, which can set each of them.
     */
    public String getAssetsPath() {
        return assetsPath;
    }

    public int getRawId() {
        return rawId;
    }

    public Uri getUri() {
        return uri;
    }

    public TimedTextSource getTimedTextSource() {
        return timedTextSource;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "DataSource{data='" + data + "', extra=" + extra + '}';
    }
}
