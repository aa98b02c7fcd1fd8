/*
 * One purchase row (count, time, money, all kept as strings) that can travel in a Parcel; it is
 * the element type of BuyDetailResponse.list.
 */
package com.ralvador.sport.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyListModel implements Parcelable {

    public String buy_count;

    public String time;

    public String money;

    public static final Creator<BuyListModel> CREATOR = new Creator<BuyListModel>() {
        @Override
        public BuyListModel createFromParcel(Parcel in) {
            return new BuyListModel(in);
        }

        @Override
        public BuyListModel[] newArray(int size) {
            return new BuyListModel[size];
        }
    };

    public BuyListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buy_count);
        dest.writeString(this.time);
        dest.writeString(this.money);
    }

    /**
     * Must read the three strings in the order writeToParcel writes them: buy_count, then time,
     * then money.
     */
    protected BuyListModel(Parcel in) {
        this.buy_count = in.readString();
        this.time = in.readString();
        this.money = in.readString();
    }
}
