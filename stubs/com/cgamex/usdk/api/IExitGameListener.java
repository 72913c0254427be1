package com.cgamex.usdk.api;

/** Stand-in: the sign-in and billing SDK's exit callback. */
public interface IExitGameListener {
    void onSdkExit();
}
