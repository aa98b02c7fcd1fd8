/*
 * Holds one match's detail record (stream addresses, times, status, teams, score, logos, line-ups
 * and goal events) and lets it travel between Android components as a Parcelable. writeToParcel
 * writes every field in declaration order, and the Parcel constructor reads them back in that same
 * order, so the two form one fixed layout. Nested objects use their own Parcelable code:
 * TeamEntity and TeamModel go through writeParcelable and readParcelable, and the goal events go
 * through GoalEventModel.CREATOR.
 */
package com.ralvador.sport.match.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvador.sport.match.create.model.TeamEntity;

import java.util.ArrayList;
import java.util.List;

public class DetailResponse implements Parcelable
{

	
    public String match_id;
    public String push_url;
    public String rtmp_url;
    public String hls_url;
    public String flv_url;
    public String start_time;
    public String end_time;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public String collected_stream_url;
    public String collected_stream_url_id;
    public int live_status;
    public String match_status;
    public String live_start_time;
    /**
     * suspend_time is the only long field and must stay paired with writeLong and readLong;
     * reading it as an int would shift every later field.
     */
    public long suspend_time;
    public String id;
    public String competition;
    public int hometeam_id;
    public int awayteam_id;
    public int home_goal;
    public int away_goal;
    public String place;
    public String type;
    public String status;
    public String owner;
    public TeamEntity home;
    public TeamEntity away;
    public String water_logo;
    public String sponsor_logo;
    public ArrayList<String> business_logo_list;
    public TeamModel team_line;
    public List<GoalEventModel> match_events;

    /**
     * Fields are public and set directly; this constructor leaves every string, list and object
     * null and every number 0.
     */
    public DetailResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field; a new field needs its
        // write and its read at the same position in both.
        dest.writeString(this.match_id);
        dest.writeString(this.push_url);
        dest.writeString(this.rtmp_url);
        dest.writeString(this.hls_url);
        dest.writeString(this.flv_url);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeString(this.collected_stream_url);
        dest.writeString(this.collected_stream_url_id);
        dest.writeInt(this.live_status);
        dest.writeString(this.match_status);
        dest.writeString(this.live_start_time);
        dest.writeLong(this.suspend_time);
        dest.writeString(this.id);
        dest.writeString(this.competition);
        dest.writeInt(this.hometeam_id);
        dest.writeInt(this.awayteam_id);
        dest.writeInt(this.home_goal);
        dest.writeInt(this.away_goal);
        dest.writeString(this.place);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeString(this.owner);
        // writeParcelable also records the class name, so a null home or away team is allowed and
        // reads back as null.
        dest.writeParcelable(this.home, flags);
        dest.writeParcelable(this.away, flags);
        dest.writeString(this.water_logo);
        dest.writeString(this.sponsor_logo);
        // A null list is written as length -1, and createStringArrayList reads it back as null,
        // not as an empty list.
        dest.writeStringList(this.business_logo_list);
        dest.writeParcelable(this.team_line, flags);
        // writeTypedList writes each event through its own writeToParcel without a class name, so
        // the reader must supply the element type, which is why the constructor passes
        // GoalEventModel.CREATOR.
        dest.writeTypedList(this.match_events);
    }

    protected DetailResponse(Parcel in) {
        this.match_id = in.readString();
        this.push_url = in.readString();
        this.rtmp_url = in.readString();
        this.hls_url = in.readString();
        this.flv_url = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.collected_stream_url = in.readString();
        this.collected_stream_url_id = in.readString();
        this.live_status = in.readInt();
        this.match_status = in.readString();
        this.live_start_time = in.readString();
        this.suspend_time = in.readLong();
        this.id = in.readString();
        this.competition = in.readString();
        this.hometeam_id = in.readInt();
        this.awayteam_id = in.readInt();
        this.home_goal = in.readInt();
        this.away_goal = in.readInt();
        this.place = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.owner = in.readString();
        // The class loader given must be able to load the TeamEntity class recorded in the stream,
        // or unparceling fails.
        this.home = in.readParcelable(TeamEntity.class.getClassLoader());
        this.away = in.readParcelable(TeamEntity.class.getClassLoader());
        this.water_logo = in.readString();
        this.sponsor_logo = in.readString();
        this.business_logo_list = in.createStringArrayList();
        this.team_line = in.readParcelable(TeamModel.class.getClassLoader());
        // createTypedArrayList returns a new ArrayList, or null when a null list was written.
        this.match_events = in.createTypedArrayList(GoalEventModel.CREATOR);
    }

    /**
     * CREATOR is the static field Parcel looks up to rebuild this type; createFromParcel just runs
     * the reading constructor.
     */
    public static final Parcelable.Creator<DetailResponse> CREATOR = new Parcelable.Creator<DetailResponse>() {
        @Override
        public DetailResponse createFromParcel(Parcel source) {
            return new DetailResponse(source);
        }

        @Override
        public DetailResponse[] newArray(int size) {
            // Returns an array of nulls of the given size, for Parcel's array reads.
            return new DetailResponse[size];
        }
    };
}
