/*
 * Stand-in for the SopCast SDK's RTMP packer (com.laifeng.sopcastsdk), which no registry serves:
 * keeps the audio parameters the stream is packed with.
 */
package com.laifeng.sopcastsdk.stream.packer.rtmp;

public class RtmpPacker {
    public int sampleRate;
    public int sampleSize;
    public boolean stereo;

    public void initAudioParams(int sampleRate, int sampleSize, boolean stereo) {
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
        this.stereo = stereo;
    }
}
