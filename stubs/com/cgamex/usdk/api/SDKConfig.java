package com.cgamex.usdk.api;

/** Stand-in: the sign-in and billing SDK's settings. */
public class SDKConfig {
    long appId;
    String appKey;
    int orientation;

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
