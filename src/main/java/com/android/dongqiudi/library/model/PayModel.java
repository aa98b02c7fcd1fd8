/*
 * Describes an order's payment details and copies them through a Parcel. It has eight plain fields
 * and three nested payloads: ret_other, ret_alipay and ret_weixin. Each nested payload is written
 * with writeParcelable and read back with its own class loader, so a null payload comes back as
 * null. RetOther is defined here. RetAliPay and WXPayModel are only referenced, and each needs a
 * CREATOR for the Parcel constructor to rebuild it.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayModel implements Parcelable {

    /**
     * order_no : 160111162534BLQL
     * type : 0
     * has_pay : true
     * pay_plat : 6
     * extra : appuserid=100001&roleid=456789&rolelevel=20
     * pay_price : 1
     * price : 10
     * result_url : http://www.baidu.com
     */

    public String order_no;
    /**
     * type, pay_plat, pay_price and price are stored as strings even where the sample shows
     * numbers, so this class does no parsing.
     */
    public String type;
    public boolean has_pay;
    public String pay_plat;
    public String extra;
    public String pay_price;
    public String price;
    public String result_url;

    public RetOther ret_other;

    public RetAliPay ret_alipay;

    public WXPayModel ret_weixin;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is order_no, ret_other, type, ret_weixin, price, result_url, has_pay, pay_plat,
     * pay_price, extra, ret_alipay. It follows neither the declaration order nor the sample, so the
     * Parcel constructor must match it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_no);
        dest.writeParcelable(this.ret_other, flags);
        dest.writeString(this.type);
        dest.writeParcelable(this.ret_weixin, flags);
        dest.writeString(this.price);
        dest.writeString(this.result_url);
        // has_pay travels as one byte: 1 for true and 0 for false.
        dest.writeByte(this.has_pay ? (byte) 1 : (byte) 0);
        dest.writeString(this.pay_plat);
        dest.writeString(this.pay_price);
        dest.writeString(this.extra);
        dest.writeParcelable(this.ret_alipay, flags);
    }

    /**
     * Each nested model is read with its own class's loader so readParcelable can find that
     * class's CREATOR.
     */
    protected PayModel(Parcel in) {
        this.order_no = in.readString();
        this.ret_other = in.readParcelable(RetOther.class.getClassLoader());
        this.type = in.readString();
        this.ret_weixin = in.readParcelable(WXPayModel.class.getClassLoader());
        this.price = in.readString();
        this.result_url = in.readString();
        // Any nonzero byte restores has_pay as true.
        this.has_pay = in.readByte() != 0;
        this.pay_plat = in.readString();
        this.pay_price = in.readString();
        this.extra = in.readString();
        this.ret_alipay = in.readParcelable(RetAliPay.class.getClassLoader());
    }

    public static final Creator<PayModel> CREATOR = new Creator<PayModel>() {
        @Override
        public PayModel createFromParcel(Parcel source) {
            return new PayModel(source);
        }

        @Override
        public PayModel[] newArray(int size) {
            return new PayModel[size];
        }
    };

    /**
     * Leaves every reference field null and has_pay false until they are filled.
     */
    public PayModel() {
    }

    /**
     * Nested ret_other result with three ints and four strings. One of the ints, pay_type, is
     * private and has no accessor.
     */
    public static class RetOther implements Parcelable {

        public int status;
        public String app_id;
        public int type;
        public String pay_url;
        public String token_id;
        public String out_order_no;

        /**
         * Starts at 0 and has no getter or setter here, so it changes only when a Parcel restores
         * it. It is still written, which keeps the layout at seven values.
         */
        private int pay_type = 0;
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is status, token_id, app_id, out_order_no, pay_url, type, pay_type. The
            // strings sit between the ints, so the Parcel constructor must follow this sequence
            // exactly.
            dest.writeInt(this.status);
            dest.writeString(this.token_id);
            dest.writeString(this.app_id);
            dest.writeString(this.out_order_no);
            dest.writeString(this.pay_url);
            dest.writeInt(this.type);
            dest.writeInt(this.pay_type);
        }

        public RetOther() {
        }

        protected RetOther(Parcel in) {
            this.status = in.readInt();
            this.token_id = in.readString();
            this.app_id = in.readString();
            this.out_order_no=in.readString();
            this.pay_url = in.readString();
            this.type = in.readInt();
            this.pay_type=in.readInt();
        }

        public static final Creator<RetOther> CREATOR = new Creator<RetOther>() {
            @Override
            public RetOther createFromParcel(Parcel source) {
                return new RetOther(source);
            }

            @Override
            public RetOther[] newArray(int size) {
                return new RetOther[size];
            }
        };
    }
}
