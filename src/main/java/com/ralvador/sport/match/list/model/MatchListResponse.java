/*
 * Wraps one page of the match list together with the prev and next page links, and makes it
 * parcelable. It writes the list, then prev, then next, and the Parcel constructor reads them back
 * in the same order.
 */
package com.ralvador.sport.match.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchListResponse implements Parcelable {

    public List<MatchListEntity> list;
    public String prev;
    public String next;

    public MatchListResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores a count and then each element without class names, so the reader
        // must name MatchListEntity.CREATOR. A null list is stored as a negative count and comes
        // back as null.
        dest.writeTypedList(this.list);
        dest.writeString(this.prev);
        dest.writeString(this.next);
    }

    protected MatchListResponse(Parcel in) {
        this.list = in.createTypedArrayList(MatchListEntity.CREATOR);
        this.prev = in.readString();
        this.next = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MatchListResponse> CREATOR = new Parcelable.Creator<MatchListResponse>() {
        @Override
        public MatchListResponse createFromParcel(Parcel source) {
            return new MatchListResponse(source);
        }

        @Override
        public MatchListResponse[] newArray(int size) {
            return new MatchListResponse[size];
        }
    };
}
