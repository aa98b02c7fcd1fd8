/*
 * A Parcelable holder for one news video item: id, cover and thumbnail URLs, title, subtitle and a
 * nested NewsVideoEntity. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, because a Parcel is read back in the order it was written.
 */
package com.renrebex.video.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfoEntity implements Parcelable {
    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel and to create
     * typed arrays.
     */
    public static final Creator<VideoInfoEntity> CREATOR = new Creator<VideoInfoEntity>() {
        @Override
        public VideoInfoEntity createFromParcel(Parcel source) {
            return new VideoInfoEntity(source);
        }

        @Override
        public VideoInfoEntity[] newArray(int size) {
            return new VideoInfoEntity[size];
        }
    };
    public long id;
    /**
     * 封面
     */
    public String coverUrl;
    /**
     * 缩略图
     */
    public String thumbUrl;
    /**
     * 资讯标题
     */
    public String title;
    /**
     * Has no getter, but is still written to and read from the Parcel.
     */
    public String subtitle;
    public NewsVideoEntity newsVideo;

    public long getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public NewsVideoEntity getNewsVideo() {
        return newsVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, title, thumbUrl, subtitle, coverUrl, newsVideo. The Parcel constructor
        // reads the same order, so a new field must be added at the same place in both.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.subtitle);
        dest.writeString(this.coverUrl);
        // Written together with the flags and read back with NewsVideoEntity's class loader, so
        // that class must also be Parcelable.
        dest.writeParcelable(this.newsVideo, flags);
    }

    /**
     * Used when the public fields are filled in directly rather than read from a Parcel.
     */
    public VideoInfoEntity() {
    }

    protected VideoInfoEntity(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.thumbUrl = in.readString();
        this.subtitle = in.readString();
        this.coverUrl = in.readString();
        this.newsVideo = in.readParcelable(NewsVideoEntity.class.getClassLoader());
    }
}
