package com.zenlanor.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.sdk.core.RegisterCache;
import com.zenlanor.sdk.core.SdkState;
import com.zenlanor.sdk.task.IdentityVerifier;
import com.zenlanor.sdk.util.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import verification.VerificationServer;

@RunWith(RobolectricTestRunner.class)
public class IdentityBeforeRegisterActivityTest {
    private VerificationServer server;

    @Before
    public void startServer() throws Exception {
        server = new VerificationServer(0);
        IdentityVerifier.serverUrl = server.url();
        SdkState.loginMode = 0;
        SdkState.identityState = 0;
        SdkState.tipMessage = "请实名认证";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void opensWithTitleTipAndSkipLabelByLoginMode() {
        IdentityBeforeRegisterActivity activity = open();
        assertEquals("实名认证", text(activity, ResourceIds.id.dialog_title));
        assertEquals("请实名认证", text(activity, ResourceIds.id.identity_tip_text));
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.id.dialog_cancel).getVisibility());
        assertEquals("跳过，直接注册", text(activity, ResourceIds.id.dialog_cancel));

        SdkState.loginMode = 1;
        assertEquals("跳过", text(open(), ResourceIds.id.dialog_cancel));
    }

    @Test
    public void verifiedSubmitFillsCacheOpensRegisterAndFinishes() throws Exception {
        IdentityBeforeRegisterActivity activity = submit(open(), "张三", "11010519491231002X");
        assertEquals("张三", RegisterCache.cachedRealName);
        assertEquals("11010519491231002X", RegisterCache.cachedIdNumber);
        assertRegisterOpened(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitDisablesButtonWhileVerifying() {
        IdentityBeforeRegisterActivity activity = open();
        input(activity, "张三", "11010519491231002X");
        activity.findViewById(ResourceIds.id.dialog_confirm).performClick();
        assertEquals("提交中…", text(activity, ResourceIds.id.dialog_confirm));
        assertFalse(activity.findViewById(ResourceIds.id.dialog_confirm).isEnabled());
    }

    @Test
    public void emptyFieldsGiveTheirToastAndSendNothing() {
        IdentityBeforeRegisterActivity activity = open();
        View confirm = activity.findViewById(ResourceIds.id.dialog_confirm);
        confirm.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        input(activity, "张三", "");
        confirm.performClick();
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void rejectedIdNumberWipesCacheAndOffersResubmit() throws Exception {
        RegisterCache.cachedRealName = "旧";
        IdentityBeforeRegisterActivity activity = submit(open(), "张三", "110105194912310021");
        assertFailed(activity, "身份证号码校验位不正确");
    }

    @Test
    public void unreachableServerGivesRequestFailed() throws Exception {
        server.stop();
        IdentityBeforeRegisterActivity activity = submit(open(), "张三", "11010519491231002X");
        assertFailed(activity, "认证请求失败，请检查网络后重试");
    }

    @Test
    public void skipOpensRegister() {
        IdentityBeforeRegisterActivity activity = open();
        activity.findViewById(ResourceIds.id.dialog_cancel).performClick();
        assertRegisterOpened(activity);
    }

    @Test
    public void requiredStateHidesSkipAndConsumesBack() {
        SdkState.identityState = 2;
        IdentityBeforeRegisterActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(ResourceIds.id.dialog_cancel).getVisibility());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesWhenNotRequired() {
        IdentityBeforeRegisterActivity activity = open();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    private static IdentityBeforeRegisterActivity open() {
        return Robolectric.buildActivity(IdentityBeforeRegisterActivity.class).setup().get();
    }

    private static String text(IdentityBeforeRegisterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void input(IdentityBeforeRegisterActivity activity, String name, String idNumber) {
        ((EditText) activity.findViewById(ResourceIds.id.identity_name_input)).setText(name);
        ((EditText) activity.findViewById(ResourceIds.id.identity_number_input)).setText(idNumber);
    }

    /** Clicks submit and waits for the background verification to answer on the main thread. */
    private static IdentityBeforeRegisterActivity submit(IdentityBeforeRegisterActivity activity,
                                                         String name, String idNumber) throws Exception {
        input(activity, name, idNumber);
        Button confirm = activity.findViewById(ResourceIds.id.dialog_confirm);
        confirm.performClick();
        for (int i = 0; i < 1000 && !confirm.isEnabled() && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void assertFailed(IdentityBeforeRegisterActivity activity, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("", RegisterCache.cachedRealName);
        assertEquals("", RegisterCache.cachedIdNumber);
        assertEquals("重新提交", text(activity, ResourceIds.id.dialog_confirm));
        assertTrue(activity.findViewById(ResourceIds.id.dialog_confirm).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** The register screen was started, and it opens showing its title. */
    private static void assertRegisterOpened(IdentityBeforeRegisterActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals("注册账号", ((TextView) register.findViewById(ResourceIds.id.dialog_title)).getText().toString());
    }
}
