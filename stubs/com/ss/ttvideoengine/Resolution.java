// Stand-in for ByteDance TTVideoEngine (com.ss.ttvideoengine), which no registry serves: a stream resolution.
package com.ss.ttvideoengine;

public enum Resolution {
    SuperHigh
}
