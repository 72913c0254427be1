/*
 * Collects a real name and ID number, checks them with IdentityVerifier, and on success stores
 * them in RegisterCache and opens the registration screen. The confirm button posts background
 * message 2. handleBackgroundMessage calls verify and answers with UI message 18 when verification
 * passes, or 19 when it fails, with the toast text in obj. SdkState.identityState decides whether
 * the step may be skipped: when it is 2, the skip button is hidden and Back is swallowed.
 */
package com.zenlanor.sdk.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.sdk.core.RegisterCache;
import com.zenlanor.sdk.core.SdkState;
import com.zenlanor.sdk.task.IdentityVerifier;
import com.zenlanor.sdk.util.ActivityNavigator;
import com.zenlanor.sdk.util.ResourceIds;
import com.zenlanor.sdk.util.ToastUtil;

/**
 * 注册前实名认证界面
 */
public class IdentityBeforeRegisterActivity extends AbsDialogActivity {
    /** validateInput reads the inputs once, on submit. */
    private EditText nameInput;
    private EditText idNumberInput;
    private TextView tipText;

    /**
     * validateInput copies these from the inputs before message 2 is posted. The verify call then
     * reads them, and on success they are written to RegisterCache. A later submit overwrites
     * them.
     */
    private String realName;
    private String idNumber;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getResources().getString(ResourceIds.string.identity_title));

        // Skip is offered only when identity is optional, that is, when identityState is anything
        // but 2.
        setCancelButtonVisible(isIdentityOptional());

        // loginMode 0 picks the skip-and-register label and every other mode uses the plain skip
        // label. Both buttons lead to the same register screen.
        if(SdkState.loginMode == 0) {
            setCancelButtonText(getString(ResourceIds.string.identity_skip_register));
        } else {
            setCancelButtonText(getString(ResourceIds.string.identity_skip));
        }
        setCancelButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping opens registration without writing RegisterCache, so the cache keeps
                // the empty values set at the end of onCreate.
                ActivityNavigator.openRegister(IdentityBeforeRegisterActivity.this);
            }
        });
        setConfirmButtonText(getString(ResourceIds.string.identity_submit));
        setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateInput()) {
                    // The button stays disabled until message 19 re-enables it, which blocks a
                    // second submit while verify runs.
                    setConfirmButtonText(getString(ResourceIds.string.identity_submitting));
                    setConfirmButtonEnabled(false);
                    sendEmptyBackgroundMessage(2);
                }
            }
        }, false);

        // This relies on createContentView having already assigned tipText, since that is the only
        // place it is set.
        tipText.setText(SdkState.tipMessage);

        //清理缓存
        RegisterCache.cachedRealName = "";
        // Clearing on every create means a pair from an earlier visit never reaches registration
        // unless this visit verifies again.
        RegisterCache.cachedIdNumber = "";
    }


    /**
     * 输入的内容验证
     * @return true 验证通过 false 未通过
     */
    private boolean validateInput() {
        realName = nameInput.getText().toString();
        idNumber = idNumberInput.getText().toString();

        // Only emptiness is checked, so whitespace-only text such as " " passes and is sent to
        // verify. The name is checked first, so with both fields empty only the name toast
        // appears.
        if(TextUtils.isEmpty(realName)) {
            showToast(ResourceIds.string.identity_name_empty);
            return false;
        }

        if(TextUtils.isEmpty(idNumber)) {
            showToast(ResourceIds.string.identity_number_empty);
            return false;
        }

        return true;

    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(ResourceIds.layout.identity_before_register, null);
        nameInput = view.findViewById(ResourceIds.id.identity_name_input);
        idNumberInput = view.findViewById(ResourceIds.id.identity_number_input);
        tipText = view.findViewById(ResourceIds.id.identity_tip_text);
        return view;
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);

        switch (msg.what) {
            case 2: {
                // Verification passes only when isSuccess() is true and status equals 1. For
                // example, isSuccess() with status 0 becomes message 19 carrying the response's
                // own message. A null response carries the generic request-failed text.
                Message message = new Message();
                IdentityVerifier task = new IdentityVerifier();
                IdentityVerifier.IdentityResult response = task.verify(realName, idNumber);
                if (response != null) {
                    if (response.isSuccess() && response.getStatus() == 1) {
                        message.what = 18;
                    } else {
                        message.what = 19;
                        message.obj = response.getMessage();
                    }
                } else {
                    message.what = 19;
                    message.obj = getString(ResourceIds.string.identity_request_failed);
                }
                sendUiMessage(message);

                break;
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case 18:  {
                // Registration reads the verified pair from RegisterCache. finish() removes this
                // dialog, so going back from registration does not land here.
                RegisterCache.cachedRealName = realName;
                RegisterCache.cachedIdNumber = idNumber;

                ActivityNavigator.openRegister(this);
                finish();
                break;
            }

            case 19:  {
                // A failed attempt wipes the cache so no unverified pair is left for registration,
                // and the button is relabelled for a resubmit.
                RegisterCache.cachedRealName = "";
                RegisterCache.cachedIdNumber = "";

                showToast((String) msg.obj);
                setConfirmButtonText(getString(ResourceIds.string.identity_resubmit));
                setConfirmButtonEnabled(true);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // When identity is required, Back is consumed by returning true and only a toast is
            // shown, so the dialog cannot be dismissed without verifying.
            if(!isIdentityOptional()) {
                ToastUtil.show(this.getString(ResourceIds.string.identity_required_tip));
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    private boolean isIdentityOptional() {
        return SdkState.identityState != 2;
    }
}
