/*
 * Reports device-wide network throughput as text: it keeps the last total of received plus sent
 * bytes and, on each getSpeed call, turns the growth since then into a per-second rate.
 */
package com.ralvador.sport.match.helper;

import android.net.TrafficStats;

import java.text.DecimalFormat;

/**
 * content: 流量速度相关
 */
public class TrafficSpeedMonitor {
    private static TrafficSpeedMonitor instance;
    /**
     * The first getSpeed call therefore measures traffic since the singleton was created.
     */
    private long lastTotalBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();

    public static TrafficSpeedMonitor getInstance() {
        if (instance == null) {
            synchronized (TrafficSpeedMonitor.class) {
                if (instance == null) {
                    instance = new TrafficSpeedMonitor();
                }
            }
        }
        return instance;
    }

    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    //每秒数据量格式化
    private String formatSpeed(double speed) {
        return speed >= (1024L * 1024L) ? decimalFormat.format(speed / (1024f * 1024f)) + "MB/S" : decimalFormat.format(speed / 1024.0) + "KB/S";
    }
    
    public String getSpeed() {
        // The rate assumes calls 2000 ms apart; e.g. 20480 new bytes give 20480*1000/2000 = 10240
        // B/s, shown as "10.0KB/S".
        int delTimes = 2000;
        long nowTotalBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        long diff = nowTotalBytes - lastTotalBytes;
        double speed = diff * 1000 / (double) delTimes;
        lastTotalBytes = nowTotalBytes;
        return formatSpeed(speed);
    }

}
