/*
 * One static flag shared process-wide; it starts out false.
 */
package com.ralvador.videolib.utils;

/**
 * 广告静音状态, 所有广告封面共用。
 */
public class AdMuteState {

    public static boolean muted;
}
