package com.cgamex.usdk.api;

/**
 * Stand-in for the sign-in and billing SDK's exit callback.
 */
public interface IExitGameListener {
    void onSdkExit();
}
