/*
 * Generic envelope with an integer code, typed data and message text.
 */
package com.ralvador.sport.base.io.model;

public class UploadPicWrapper<T> {
    public int code;
    public T data;
    public String message;
}
