/*
 * Plain holder for one news video's display strings and links, made Parcelable so it can travel in
 * intents and bundles. Every field is a nullable String, written and read in the same fixed order.
 */
package com.renrebex.video.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯视频信息: duration and size as shown, the play type ("player" plays inline, "h5" opens
 * nowhere, others open their URL) and the URLs.
 */
public class NewsVideoEntity implements Parcelable {
    /**
     * Parcelable requires this static CREATOR; it rebuilds an entity through the Parcel
     * constructor.
     */
    public static final Creator<NewsVideoEntity> CREATOR = new Creator<NewsVideoEntity>() {
        @Override
        public NewsVideoEntity createFromParcel(Parcel source) {
            return new NewsVideoEntity(source);
        }

        @Override
        public NewsVideoEntity[] newArray(int size) {
            return new NewsVideoEntity[size];
        }
    };
    /**
     * 时长
     */
    public String duration;
    /**
     * 大小
     */
    public String size;
    public String playType;
    public String url;
    public String linkUrl;

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getPlayType() {
        return playType;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public int describeContents() {
        // Zero, because the entity holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must match.
        dest.writeString(this.duration);
        dest.writeString(this.size);
        dest.writeString(this.playType);
        dest.writeString(this.url);
        dest.writeString(this.linkUrl);
    }

    /**
     * No-argument constructor for building entities in code, with all fields left null.
     */
    public NewsVideoEntity() {
    }

    /**
     * Reading out of order would shift values between fields, for example putting size into
     * duration.
     */
    protected NewsVideoEntity(Parcel in) {
        this.duration = in.readString();
        this.size = in.readString();
        this.playType = in.readString();
        this.url = in.readString();
        this.linkUrl = in.readString();
    }
}
