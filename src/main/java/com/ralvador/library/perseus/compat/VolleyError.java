/*
 * Deprecated exception whose message is built from its PerseusResponse: the status code, then
 * headers and body when present, each followed by an HTML line break, or the single word nothing
 * when there is no response.
 */
package com.ralvador.library.perseus.compat;

import com.ralvador.library.perseus.model.PerseusResponse;

@Deprecated
public class VolleyError extends Exception {

    public final PerseusResponse response = null;

    @Override
    public Throwable fillInStackTrace() {
        return super.fillInStackTrace();
    }

    @Override
    public String getMessage() {
        StringBuilder builder = new StringBuilder();
        if (response != null){
            builder.append("statusCode:" + response.code() + "<br>");
            if (response.headers()!=null) {
                builder.append("headers" + "<br>");
                builder.append(response.headers().toString() + "<br>");
            }
            if (response.getBodyByte()!=null) {
                // The body bytes are decoded with the platform default charset.
                builder.append("data:" + new String(response.getBodyByte()) + "<br>");
            }
        } else {
            builder.append("nothing");
        }
        return builder.toString();
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }
}
