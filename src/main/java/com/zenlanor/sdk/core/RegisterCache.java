/*
 * Static fields that pass a verified name and ID number to registration.
 */
package com.zenlanor.sdk.core;

/** 实名认证通过后交给注册界面的信息 */
public class RegisterCache {
    public static String cachedRealName = "";
    public static String cachedIdNumber = "";
}
