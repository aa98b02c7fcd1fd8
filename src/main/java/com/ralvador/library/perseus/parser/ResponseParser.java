/*
 * Turns an OkHttp response body, its Request and optional headers into a ParsedResponse; it may
 * return null or throw any Throwable.
 */
package com.ralvador.library.perseus.parser;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResponseParser<T> {
    @Nullable
    ParsedResponse<T> parse(@NotNull ResponseBody body, @NotNull Request response, @Nullable Headers headers) throws Throwable;
}
