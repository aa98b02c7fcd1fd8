/*
 * Stand-in for the SopCast SDK's video configuration (com.laifeng.sopcastsdk), which no registry
 * serves.
 */
package com.laifeng.sopcastsdk.configuration;

public final class VideoConfiguration {
    public final int width;
    public final int height;
    public final int minBps;
    public final int maxBps;
    public final int fps;
    public final int ifi;

    private VideoConfiguration(Builder builder) {
        width = builder.width;
        height = builder.height;
        minBps = builder.minBps;
        maxBps = builder.maxBps;
        fps = builder.fps;
        ifi = builder.ifi;
    }

    /**
     * The SDK's builder also sets the encoder MIME type, which this stub has no field for.
     */
    public static class Builder {
        private int width = 640;
        private int height = 360;
        private int minBps = 300;
        private int maxBps = 800;
        private int fps = 15;
        private int ifi = 2;

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBps(int minBps, int maxBps) {
            this.minBps = minBps;
            this.maxBps = maxBps;
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setIfi(int ifi) {
            this.ifi = ifi;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
