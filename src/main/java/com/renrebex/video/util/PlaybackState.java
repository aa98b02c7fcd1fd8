package com.renrebex.video.util;

/**
 * 存储最后一次继续播放的时间
 */
public class PlaybackState {
    /**
     * 时间存储用毫秒获取的时间,这里存储从GMT 1970年01月01日00:00:00秒到现在的毫秒数
     */
    public static long lastContinueTime;
}
