// Stand-in for ByteDance TTVideoEngine (com.ss.ttvideoengine), which no registry serves: an engine error.
package com.ss.ttvideoengine.utils;

public class Error {

    public final int code;
    public final String description;

    public Error(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
