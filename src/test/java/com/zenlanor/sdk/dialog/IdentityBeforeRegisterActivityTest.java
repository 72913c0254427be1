/*
 * Drives IdentityBeforeRegisterActivity under Robolectric against a loopback VerificationServer
 * started for each test. setUp points IdentityVerifier at that server, resets the static SdkState
 * fields and opens a fresh screen. Because the state is static, a test that changes it must call
 * open again before the screen reflects the change. Submissions make a real HTTP round trip on the
 * screen's background thread, so awaitAnswer polls and drains the main looper until the confirm
 * button is enabled again or the activity finishes.
 */
package com.zenlanor.sdk.dialog;

import static com.zenlanor.sdk.util.ResourceIds.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.sdk.core.RegisterCache;
import com.zenlanor.sdk.core.SdkState;
import com.zenlanor.sdk.task.IdentityVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import verification.VerificationServer;

@RunWith(RobolectricTestRunner.class)
public class IdentityBeforeRegisterActivityTest {
    private VerificationServer server;
    private AbsDialogActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port; server.url carries the chosen one.
        server = new VerificationServer(0);
        IdentityVerifier.serverUrl = server.url;
        // SdkState is static and outlives each test, so every field the screen reads is reset
        // before open.
        SdkState.loginMode = 0;
        SdkState.identityState = 0;
        SdkState.tipMessage = "请实名认证";
        open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensWithTitleTipAndSkipLabelByLoginMode() {
        // Default state, loginMode 0: title, tip from SdkState.tipMessage, and the skip label that
        // also mentions registering.
        assertEquals("实名认证", text(dialog_title));
        assertEquals("请实名认证", text(identity_tip_text));
        assertEquals("跳过，直接注册", text(dialog_cancel));
        // The skip label is chosen when the screen is created, so the new mode takes effect only
        // on a new screen.
        SdkState.loginMode = 1;
        open();
        assertEquals("跳过", text(dialog_cancel));
    }

    @Test
    public void emptyFieldsGiveTheirToastElseVerifiedSubmitFillsCacheOpensRegisterAndFinishes()
            throws Exception {
        // The empty name is reported even though an ID number is present; the next submit checks
        // the empty ID number on its own.
        submit("", "1");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        submit("张三", "");
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither invalid submit reached the server, so the button still has its initial label.
        assertEquals("提交", text(dialog_confirm));

        // Pausing the background looper holds the request, so the in-flight state can be seen and
        // the input changed before it runs.
        Looper background = ReflectionHelpers.<Handler>getField(activity, "backgroundHandler").getLooper();
        shadowOf(background).pause();
        submit("张三", "11010519491231002X");
        ((TextView) activity.findViewById(identity_number_input)).setText("1");
        // The ID field was changed after the click, yet the cache below gets the number typed
        // before it, so the values are captured at submit time.
        shadowOf(background).unPause();
        // While the answer is pending the button shows the submitting label; awaitAnswer waits
        // until it is enabled again or the screen finishes.
        assertEquals("提交中…", text(dialog_confirm));
        awaitAnswer();
        assertEquals("张三 11010519491231002X", RegisterCache.cachedRealName + " " + RegisterCache.cachedIdNumber);
        // A verified submit opens RegisterActivity and closes the identity screen.
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectionOrFailedRequestWipesCacheAndOffersResubmit() throws Exception {
        submit("张三", "110105194912310021");
        // The dialog test expects this first number to fail the check-digit test; dirtying the
        // cache shows that the failure path clears it rather than just leaving it empty.
        RegisterCache.cachedIdNumber = "x";
        awaitAnswer();
        assertFailedWith("身份证号码校验位不正确");

        // With the server gone the connection fails, verify returns null, and the screen shows the
        // request-failed toast instead of a server message.
        server.stop();
        submit("张三", "11010519491231002X");
        awaitAnswer();
        assertFailedWith("认证请求失败");
    }

    @Test
    public void skipOpensRegisterScreen() {
        // Skip starts RegisterActivity; building that activity from the recorded intent checks
        // which screen the intent opens.
        activity.findViewById(dialog_cancel).performClick();
        activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("注册账号", text(dialog_title));
    }

    @Test
    public void backKeyClosesUnlessIdentityIsRequired() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both key down and key up are dispatched, because Activity's default back handling acts
        // on key up.
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // With identityState 2 the screen hides the skip button and refuses to close on back.
        SdkState.identityState = 2;
        open();
        assertEquals(View.GONE, activity.findViewById(dialog_cancel).getVisibility());
        // true means onKeyDown consumed the key; the screen shows the required-identity toast and
        // stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private void open() {
        activity = Robolectric.buildActivity(IdentityBeforeRegisterActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void submit(String name, String idNumber) {
        ((TextView) activity.findViewById(identity_name_input)).setText(name);
        ((TextView) activity.findViewById(identity_number_input)).setText(idNumber);
        activity.findViewById(dialog_confirm).performClick();
    }

    private void awaitAnswer() throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds; each idle runs the main-looper messages
        // posted from the background thread, which is how the answer reaches the views.
        for (int i = 0; i < 1000 && !activity.findViewById(dialog_confirm).isEnabled() && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertFailedWith(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The concatenation is empty only when both cached fields were cleared.
        assertEquals("", RegisterCache.cachedRealName + RegisterCache.cachedIdNumber);
        assertEquals("重新提交", text(dialog_confirm));
    }
}
