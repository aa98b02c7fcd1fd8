/*
 * Parcelable holder for a purchase summary: a list of purchase rows plus three count strings,
 * which PayDetailActivity shows in its header and list. writeToParcel and the Parcel constructor
 * must keep the same field order, the list first and then the three counts.
 */
package com.ralvador.sport.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BuyDetailResponse implements Parcelable {

    public List<BuyListModel> list;

    public String total_buy_count;

    public String have_used_count;

    public String not_use_count;

    public static final Creator<BuyDetailResponse> CREATOR = new Creator<BuyDetailResponse>() {
        @Override
        public BuyDetailResponse createFromParcel(Parcel in) {
            return new BuyDetailResponse(in);
        }

        @Override
        public BuyDetailResponse[] newArray(int size) {
            return new BuyDetailResponse[size];
        }
    };

    public BuyDetailResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a typed list so the constructor can rebuild it with BuyListModel.CREATOR; a
        // null list is written as null and read back as null.
        dest.writeTypedList(this.list);
        dest.writeString(this.total_buy_count);
        dest.writeString(this.have_used_count);
        dest.writeString(this.not_use_count);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every value into the wrong field.
     */
    protected BuyDetailResponse(Parcel in) {
        this.list = in.createTypedArrayList(BuyListModel.CREATOR);
        this.total_buy_count = in.readString();
        this.have_used_count = in.readString();
        this.not_use_count = in.readString();
    }
}
