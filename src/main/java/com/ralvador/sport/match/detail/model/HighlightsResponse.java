/*
 * Holds one highlight clip entry with its ids, clip url, times, team details, title, cover and
 * event text, plus an isSelect flag. It parcels all nineteen fields in declaration order, and the
 * Parcel constructor reads them back in the same order.
 */
package com.ralvador.sport.match.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HighlightsResponse implements Parcelable
{

    public String id;
    public String match_id;
    public String event;
    public String url;
    public String event_time;
    public String start_time;
    public String end_time;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public String url_id;
    public String team_name;
    /**
     * team_id is a String here, unlike the int team_id in GoalEventModel, so comparing the two
     * needs a conversion.
     */
    public String team_id;
    public String team;
    public String title;
    public String cover;
    public String event_desc;
    public String event_id;
    /**
     * isSelect is parcelled along with the other fields, so a selection state survives the round
     * trip.
     */
    public boolean isSelect;

    public HighlightsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.match_id);
        dest.writeString(this.event);
        dest.writeString(this.url);
        dest.writeString(this.event_time);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeString(this.url_id);
        dest.writeString(this.team_name);
        dest.writeString(this.team_id);
        dest.writeString(this.team);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.event_desc);
        dest.writeString(this.event_id);
        // The flag goes out as byte 1 or 0 and is the last field, so it must also be the last
        // field read.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected HighlightsResponse(Parcel in) {
        this.id = in.readString();
        this.match_id = in.readString();
        this.event = in.readString();
        this.url = in.readString();
        this.event_time = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.url_id = in.readString();
        this.team_name = in.readString();
        this.team_id = in.readString();
        this.team = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.event_desc = in.readString();
        this.event_id = in.readString();
        // Any non-zero byte reads back as true.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Parcel uses this CREATOR to rebuild single entries and arrays of them.
     */
    public static final Parcelable.Creator<HighlightsResponse> CREATOR = new Parcelable.Creator<HighlightsResponse>() {
        @Override
        public HighlightsResponse createFromParcel(Parcel source) {
            return new HighlightsResponse(source);
        }

        @Override
        public HighlightsResponse[] newArray(int size) {
            return new HighlightsResponse[size];
        }
    };
}
