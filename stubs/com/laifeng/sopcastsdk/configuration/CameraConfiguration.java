/*
 * Stand-in for the SopCast SDK's camera configuration (com.laifeng.sopcastsdk), which no registry
 * serves.
 */
package com.laifeng.sopcastsdk.configuration;

/**
 * Only orientation and facing; the SDK's also holds preview size, fps and focus mode.
 */
public final class CameraConfiguration {
    public enum Orientation { LANDSCAPE, PORTRAIT }

    public enum Facing { FRONT, BACK }

    public final Orientation orientation;
    public final Facing facing;

    private CameraConfiguration(Builder builder) {
        orientation = builder.orientation;
        facing = builder.facing;
    }

    public static class Builder {
        private Orientation orientation = Orientation.PORTRAIT;
        private Facing facing = Facing.FRONT;

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setFacing(Facing facing) {
            this.facing = facing;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
