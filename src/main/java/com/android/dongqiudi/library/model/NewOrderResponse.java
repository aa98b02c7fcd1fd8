/*
 * Plain response holder with errno, errmsg and a NewPayModel payload, and no Parcel support.
 */
package com.android.dongqiudi.library.model;

public class NewOrderResponse {
    public int errno;
    public String errmsg;
    public NewPayModel data;
}
