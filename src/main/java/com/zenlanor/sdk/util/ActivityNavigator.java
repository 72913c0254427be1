/*
 * Starts RegisterActivity from the given activity with an explicit intent.
 */
package com.zenlanor.sdk.util;

import android.app.Activity;
import android.content.Intent;

import com.zenlanor.sdk.dialog.RegisterActivity;

public class ActivityNavigator {

    public static void openRegister(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}
