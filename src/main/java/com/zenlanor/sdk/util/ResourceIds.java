/*
 * Copies generated R ids into constants grouped like R, so SDK code reads its strings, layouts and
 * view ids through one class. Nested classes use R's lower-case type names, string, layout and id.
 */
package com.zenlanor.sdk.util;

import com.zenlanor.sdk.R;

/** aapt 生成的 R 中的资源 id */
public final class ResourceIds {
    /**
     * Texts for the identity and register screens; the dialog tests read register_title as the
     * register screen's title.
     */
    public static final class string {
        public static final int identity_title = R.string.identity_title;
        public static final int identity_skip_register = R.string.identity_skip_register;
        public static final int identity_skip = R.string.identity_skip;
        public static final int identity_submit = R.string.identity_submit;
        public static final int identity_submitting = R.string.identity_submitting;
        public static final int identity_resubmit = R.string.identity_resubmit;
        public static final int identity_name_empty = R.string.identity_name_empty;
        public static final int identity_number_empty = R.string.identity_number_empty;
        public static final int identity_request_failed = R.string.identity_request_failed;
        public static final int identity_required_tip = R.string.identity_required_tip;
        public static final int register_title = R.string.register_title;
    }

    /**
     * abs_dialog is the frame AbsDialogActivity inflates in onCreate.
     */
    public static final class layout {
        public static final int abs_dialog = R.layout.abs_dialog;
        public static final int identity_before_register = R.layout.identity_before_register;
    }

    /**
     * The first four ids are the views AbsDialogActivity looks up in abs_dialog; the identity ids
     * are the tip text and the two inputs the identity tests fill.
     */
    public static final class id {
        public static final int dialog_title = R.id.dialog_title;
        public static final int dialog_content = R.id.dialog_content;
        public static final int dialog_cancel = R.id.dialog_cancel;
        public static final int dialog_confirm = R.id.dialog_confirm;
        public static final int identity_tip_text = R.id.identity_tip_text;
        public static final int identity_name_input = R.id.identity_name_input;
        public static final int identity_number_input = R.id.identity_number_input;
    }
}
