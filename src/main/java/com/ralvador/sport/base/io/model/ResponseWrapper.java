/*
 * Generic envelope pairing an errno code and errmsg text with typed data.
 */
package com.ralvador.sport.base.io.model;

public class ResponseWrapper<T> {
    public int errno;
    public String errmsg;
    public T data;
}
