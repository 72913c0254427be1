package com.zenlanor.sdk.core;

/** SDK 的状态，由 SDK 的配置设置 */
public class SdkState {
    /**
     * In the tests, 1 changes the skip button's label.
     */
    public static int loginMode;
    /**
     * In the tests, 2 hides the skip button and blocks the back key.
     */
    public static int identityState;
    public static String tipMessage = "";
}
