/*
 * Shows short toasts through a static context, so init must run before show.
 */
package com.zenlanor.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    public static void show(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }
}
