package com.cgamex.usdk.api;

import android.os.Bundle;

/** Stand-in: the sign-in and billing SDK's event callback. */
public interface IEventHandler {
    void handleEvent(int eventId, Bundle data);
}
