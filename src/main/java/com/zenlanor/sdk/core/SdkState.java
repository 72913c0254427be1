package com.zenlanor.sdk.core;

/**
 * SDK 的全局状态，由 SDK 的配置设置
 */
public class SdkState {
    /** 登录方式，0 时跳过按钮直接进入注册 */
    public static int loginMode;
    /** 实名认证状态，2 时必须完成实名认证 */
    public static int identityState;
    /** 实名认证界面的提示文字 */
    public static String tipMessage = "";
}
