package com.ralvador.library.perseus.parser;

import okhttp3.c0;
import okhttp3.s;
import okhttp3.z;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResponseParser<T> {
    /**
     * May return null or throw any Throwable. headers may be null.
     */
    @Nullable
    ParsedResponse<T> parse(@NotNull c0 body, @NotNull z response, @Nullable s headers) throws Throwable;
}
