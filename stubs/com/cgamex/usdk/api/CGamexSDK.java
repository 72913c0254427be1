package com.cgamex.usdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sign-in and billing SDK. It signs in the user given to signIn, pays only after a
 * test's own setPaid(true), keeps what it is given, and sends events at once on the calling thread.
 */
public class CGamexSDK {
    private static IEventHandler handler;
    private static UserInfo signedInUser;
    private static boolean paid;

    public static PayParams lastPayParams;
    public static GameInfo submittedGameInfo;
    public static GameInfo exitGameInfo;
    public static final List<String> lifecycleCalls = new ArrayList<>();

    public static void signIn(UserInfo user) {
        signedInUser = user;
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean init(SDKConfig config, IEventHandler eventHandler) {
        handler = eventHandler;
        return config.appId > 0 && config.appKey != null && !config.appKey.isEmpty();
    }

    public static void login(Activity activity) {
        Bundle data = new Bundle();
        data.putSerializable("key_user", signedInUser);
        handler.handleEvent(signedInUser != null ? 17 : 18, data);
    }

    public static void logout(Activity activity) {
        handler.handleEvent(23, new Bundle());
    }

    public static void pay(Activity activity, PayParams params) {
        lastPayParams = params;
        Bundle data = new Bundle();
        if (paid) {
            data.putString("key_out_order_id", "CG" + System.nanoTime());
        }
        handler.handleEvent(paid ? 20 : 21, data);
    }

    public static void submitGameInfo(GameInfo info) {
        submittedGameInfo = info;
    }

    public static void exit(Activity activity, GameInfo info, IExitGameListener listener) {
        exitGameInfo = info;
        listener.onSdkExit();
    }

    public static void onCreate(Activity activity) {
        lifecycleCalls.add("onCreate");
    }

    public static void onStart(Activity activity) {
        lifecycleCalls.add("onStart");
    }

    public static void onResume(Activity activity) {
        lifecycleCalls.add("onResume");
    }

    public static void onRestart(Activity activity) {
        lifecycleCalls.add("onRestart");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        lifecycleCalls.add("onNewIntent");
    }

    public static void onPause(Activity activity) {
        lifecycleCalls.add("onPause");
    }

    public static void onStop(Activity activity) {
        lifecycleCalls.add("onStop");
    }

    public static void onDestroy(Activity activity) {
        lifecycleCalls.add("onDestroy");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycleCalls.add("onActivityResult");
    }
}
