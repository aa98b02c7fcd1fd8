/*
 * Immutable holder pairing a parser's result with an optional byte array; both fields are fixed by
 * the constructor and only read afterwards.
 */
package com.ralvador.library.perseus.parser;

import org.jetbrains.annotations.Nullable;

public final  class ParsedResponse<T> {
    private final T data;
    @Nullable
    private final byte[] bytes;

    public ParsedResponse(T data, @Nullable byte[] bytes) {
        super();
        this.data = data;
        this.bytes = bytes;
    }

    @Nullable
    public final byte[] getBytes() {
        return bytes;
    }

    public final T getData() {
        return data;
    }


}
