/*
 * Two runnable demos that print what happens instead of asserting it. identityScreen submits one
 * name with two ID numbers to IdentityBeforeRegisterActivity against a loopback
 * VerificationServer. After each click it waits until the button is enabled again or the screen
 * finishes, then prints either the started activity and RegisterCache or the toast and button
 * label. channelAdapter takes CyouChannelAPI through setConfig, init, login, uploadUserData, buy
 * and exit with a signed-in CGamexSDK user, printing each callback.
 */
package example;

import static com.zenlanor.sdk.util.ResourceIds.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.api.UserInfo;
import com.zenlanor.sdk.core.RegisterCache;
import com.zenlanor.sdk.core.SdkState;
import com.zenlanor.sdk.dialog.IdentityBeforeRegisterActivity;
import com.zenlanor.sdk.task.IdentityVerifier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prj.chameleon.channelapi.ChannelConfig;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.cyou.CyouChannelAPI;
import verification.VerificationServer;

@RunWith(RobolectricTestRunner.class)
public class Examples {

    @Test
    public void identityScreen() throws Exception {
        VerificationServer server = new VerificationServer(0);
        // Set before the activity is built, because serverUrl is a static field read on each
        // submit.
        IdentityVerifier.serverUrl = server.url;
        SdkState.tipMessage = "注册前需要实名认证";
        Activity activity = Robolectric.buildActivity(IdentityBeforeRegisterActivity.class).setup().get();
        TextView confirm = activity.findViewById(dialog_confirm);
        // The rejected number comes first: a rejection keeps the screen open for the second try,
        // while a verified number finishes it.
        for (String idNumber : new String[]{"110105194912310021", "11010519491231002X"}) {
            System.out.println("submit 张三 " + idNumber);
            ((TextView) activity.findViewById(identity_name_input)).setText("张三");
            ((TextView) activity.findViewById(identity_number_input)).setText(idNumber);
            confirm.performClick();
            // Each pass runs the main-looper messages posted from the background thread, which is
            // how the answer re-enables the button or finishes the screen.
            while (!confirm.isEnabled() && !activity.isFinishing()) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // isFinishing tells the two outcomes apart: finished means verified and
            // RegisterActivity was started; otherwise the toast holds the reason.
            System.out.println(activity.isFinishing() ? "  started " + shadowOf(activity).getNextStartedActivity()
                    + ", RegisterCache: " + RegisterCache.cachedRealName + " " + RegisterCache.cachedIdNumber
                    : "  toast: " + ShadowToast.getTextOfLatestToast() + ", button: " + confirm.getText());
        }
        server.stop();
    }

    @Test
    public void channelAdapter() throws Exception {
        // Built without setup, so none of its lifecycle methods have run; the calls below only
        // pass it as an argument.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        CyouChannelAPI api = new CyouChannelAPI();
        ChannelConfig config = new ChannelConfig();
        config.appID = "1001";
        config.appKey = "demo-key";
        api.setConfig(config, "cyou");
        // With a user signed in, CGamexSDK.login sends its success event, so login prints code 0
        // with the user's JSON.
        CGamexSDK.signIn(new UserInfo("10086", "玩家一", "token-abc"));

        api.init(activity, false, print("init"));
        api.login(activity, print("login"), null);
        // action 1 is an upload action that is submitted (the adapter test shows only action 4 is
        // skipped), so submittedGameInfo is printed filled.
        api.uploadUserData(activity, new JSONObject().put("action", 1).put("roleID", "r1").put("serverID", "s1"));
        System.out.println("uploadUserData: submitted " + CGamexSDK.submittedGameInfo);
        // realPayMoney 1999 matches the printed label 19.99 yuan.
        api.buy(activity, "order-1", "r1", "剑客", "s1", "元宝", "gold60", "", 1, 1999, "", print("buy 19.99 yuan"));
        api.exit(activity, print("exit"));
    }

    private static IDispatcherCb print(String step) {
        // Each step gets its own printing callback; the label shows which call answered.
        return (code, json) -> System.out.println(step + ": code " + code + " " + json);
    }
}
