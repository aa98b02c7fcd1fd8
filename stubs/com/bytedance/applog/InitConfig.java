// Stand-in for ByteDance AppLog (com.bytedance.applog), which no registry serves: the analytics setup.
package com.bytedance.applog;

public class InitConfig {

    private final String mAppId;
    private final String mChannel;
    private int mUriConfig;

    public InitConfig(String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    /** Which report servers: 0 is the default region. */
    public void setUriConfig(int uriConfig) {
        mUriConfig = uriConfig;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getChannel() {
        return mChannel;
    }

    public int getUriConfig() {
        return mUriConfig;
    }
}
