/*
 * Registration screen that shows only the register title in the shared dialog frame, with an empty
 * View as its content.
 */
package com.zenlanor.sdk.dialog;

import android.os.Bundle;
import android.view.View;

import com.zenlanor.sdk.util.ResourceIds;

/** 注册界面，注册本身不在本项目中 */
public class RegisterActivity extends AbsDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(ResourceIds.string.register_title));
    }

    @Override
    protected View createContentView() {
        return new View(this);
    }
}
