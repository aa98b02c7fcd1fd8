/*
 * Holds a fixed count of bytes done and total bytes, and derives the finished fraction from them.
 */
package com.ralvador.library.perseus.model;

/**
 * 描述：上传进度
 */
public class Progress {
    private final long currentSize;
    private final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /** 已完成的比例 0~1，总长度未知时为 0 */
    public float getFraction() {
        // A total of 0 or below gives 0, such as OkHttp's -1 for an unknown length; 512 of 2048
        // gives 0.25.
        return totalSize > 0 ? currentSize * 1f / totalSize : 0f;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
