package com.renrebex.video;

/**
 * 日志输出接口
 */
public interface LogSink
{
    /**
     * 输出 log
     *
     * @param priority 优先级
     * @param tag Log 的 TAG
     */
    void log(int priority, String tag, int msgId, Object... args);
}
