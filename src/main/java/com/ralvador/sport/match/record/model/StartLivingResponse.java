/*
 * Describes one live stream record for a match: ids, several stream address strings, start and end
 * times, a status, record timestamps, a collected stream address with its id, and a count. It is
 * available in both Serializable and Parcelable form. The Parcelable path writes fifteen fields in
 * a fixed order, and the Parcel constructor reads them back in the same order. LongConnectModel
 * embeds a list of these through CREATOR.
 */
package com.ralvador.sport.match.record.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Because it also implements Serializable, the same object can go through Java serialization,
 * which is independent of the parcel layout below.
 */
public class StartLivingResponse implements Serializable, Parcelable {
    public int id;
    public String match_id;
    public String push_url;
    public String rtmp_url;
    public String hls_url;
    public String flv_url;
    public String start_time;
    public String end_time;
    public String status;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public String collected_stream_url;
    public String collected_stream_url_id;
    public int live_num;

    public StartLivingResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be added at the same position in the Parcel constructor. A
        // mismatch also corrupts any LongConnectModel that carries these in live_status, since the
        // elements are written inline in that parcel.
        dest.writeInt(this.id);
        dest.writeString(this.match_id);
        dest.writeString(this.push_url);
        dest.writeString(this.rtmp_url);
        dest.writeString(this.hls_url);
        dest.writeString(this.flv_url);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeString(this.collected_stream_url);
        dest.writeString(this.collected_stream_url_id);
        // live_num is written last as an int and read last, so it is the first value misaligned if
        // any string above is added on one side only.
        dest.writeInt(this.live_num);
    }

    protected StartLivingResponse(Parcel in) {
        this.id = in.readInt();
        this.match_id = in.readString();
        this.push_url = in.readString();
        this.rtmp_url = in.readString();
        this.hls_url = in.readString();
        this.flv_url = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.status = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.collected_stream_url = in.readString();
        this.collected_stream_url_id = in.readString();
        this.live_num = in.readInt();
    }

    public static final Parcelable.Creator<StartLivingResponse> CREATOR = new Parcelable.Creator<StartLivingResponse>() {
        @Override
        public StartLivingResponse createFromParcel(Parcel source) {
            return new StartLivingResponse(source);
        }

        @Override
        public StartLivingResponse[] newArray(int size) {
            return new StartLivingResponse[size];
        }
    };
}
