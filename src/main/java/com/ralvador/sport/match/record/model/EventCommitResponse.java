/*
 * Holds one committed match event and carries it across Android Parcel boundaries. writeToParcel
 * emits the seven fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.ralvador.sport.match.record.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventCommitResponse implements Parcelable {

    public int event_id;
    public String team;
    public String event;
    public String event_time;
    public String updated_at;
    public String event_desc;
    public long time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order, field by field. Reordering or
        // adding a field on one side only shifts every later value, for example reading a string
        // where the long time was written.
        dest.writeInt(this.event_id);
        dest.writeString(this.team);
        dest.writeString(this.event);
        dest.writeString(this.event_time);
        dest.writeString(this.updated_at);
        dest.writeString(this.event_desc);
        dest.writeLong(this.time);
    }

    public EventCommitResponse() {
    }

    protected EventCommitResponse(Parcel in) {
        this.event_id = in.readInt();
        this.team = in.readString();
        this.event = in.readString();
        this.event_time = in.readString();
        this.updated_at = in.readString();
        this.event_desc = in.readString();
        this.time = in.readLong();
    }

    /**
     * Android's parcel machinery finds this static CREATOR to rebuild instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<EventCommitResponse> CREATOR = new Parcelable.Creator<EventCommitResponse>() {
        @Override
        public EventCommitResponse createFromParcel(Parcel source) {
            return new EventCommitResponse(source);
        }

        @Override
        public EventCommitResponse[] newArray(int size) {
            return new EventCommitResponse[size];
        }
    };
}
