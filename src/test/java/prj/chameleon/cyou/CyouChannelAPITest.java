/*
 * Checks CyouChannelAPI against CGamexSDK, whose static switches choose each outcome: signIn
 * decides whether login succeeds and setPaid whether payment does. setUp clears both and runs init
 * with appID 1001, so every test starts initialised and signed out. The shared cb keeps the last
 * code and data. CGamexSDK calls back on the calling thread before returning, so each assertion
 * can read code right after the call.
 */
package prj.chameleon.cyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.api.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prj.chameleon.channelapi.ChannelConfig;
import prj.chameleon.channelapi.IDispatcherCb;

@RunWith(RobolectricTestRunner.class)
public class CyouChannelAPITest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final CyouChannelAPI api = new CyouChannelAPI();
    private int code;
    private JSONObject data;
    /**
     * Overwritten on every callback, so assertions see only the latest result.
     */
    private final IDispatcherCb cb = (retCode, json) -> {
        code = retCode;
        data = json;
    };
    private boolean loggedOut;

    @Before
    public void setUp() {
        // CGamexSDK keeps its state in static fields across tests, so both switches are reset
        // here.
        CGamexSDK.signIn(null);
        CGamexSDK.setPaid(false);
        init("1001");
    }

    private void init(String appID) {
        ChannelConfig config = new ChannelConfig();
        config.appID = appID;
        config.appKey = "key";
        api.setConfig(config, "cyou");
        api.init(activity, false, cb);
    }

    @Test
    public void initAnswersZeroOrFourWhenRefused() {
        assertEquals(0, code);
        // CGamexSDK's init refuses an app id that is not positive, which the adapter reports as
        // code 4.
        init("0");
        assertEquals(4, code);
    }

    @Test
    public void loginGivesJsonOrFourAndLogoutReachesListener() throws Exception {
        // No user signed in, so CGamexSDK sends its failure event and the adapter answers 4.
        api.login(activity, cb, null);
        assertEquals(4, code);
        CGamexSDK.signIn(new UserInfo("u1", "玩家", "t1"));
        // The lambda is the IAccountActionListener; logout below should reach it through
        // CGamexSDK's logout event.
        api.login(activity, cb, () -> loggedOut = true);
        assertEquals(0, code);
        // channel comes from setConfig, guest is false, and others is empty; the key order follows
        // JsonMaker's puts.
        assertEquals("{\"uid\":\"u1\",\"name\":\"玩家\",\"session\":\"t1\",\"channel\":\"cyou\",\"guest\":false,"
                + "\"others\":\"\"}", data.toString());
        // The adapter keeps the token as userInfo.sessionID.
        assertEquals("t1", api.userInfo.sessionID);

        api.logout(activity, cb);
        assertTrue(loggedOut);
    }

    @Test
    public void buyIsElevenUnpaidAndChargeIsAPaidBuyOfOneUnit() {
        // While unpaid, CGamexSDK sends its failure event and the adapter answers 11.
        api.buy(activity, "o1", "r1", "角色", "s1", "元宝", "p1", "", 2, 600, "", cb);
        assertEquals(11, code);
        CGamexSDK.setPaid(true);
        // charge becomes a buy of one unit: realPayMoney 1999 gives price 19 (1999 / 100,
        // remainder dropped), productId is empty and rate 10 appears nowhere in PayParams.
        api.charge(activity, "o1", "r1", "角色", "s1", "元宝", "", 10, 1999, false, "", cb);
        assertEquals(0, code);
        assertEquals("PayParams{price=19, orderId=o1, productId=, productName=元宝, buyNum=1,"
                + " serverId=s1, roleId=r1, roleName=角色}", CGamexSDK.lastPayParams.toString());
    }

    @Test
    public void uploadSubmitsAllButActionFourAndExitReportsTheLastOne() throws Exception {
        // Exiting before any upload sends an empty GameInfo tagged exitServer and answers code 25
        // with a fixed message.
        api.exit(activity, cb);
        assertEquals("GameInfo{} extra=Bundle[{type=exitServer}]", CGamexSDK.exitGameInfo.toString());
        assertEquals(25, code);
        assertEquals("{\"msg\":\"退出游戏\",\"content\":32,\"extra\":\"\"}", data.toString());

        CGamexSDK.submittedGameInfo = null;
        // action 4 is not submitted; after put changes the same object to action 2 it is, tagged
        // createRole, with vipLevel copied to the extra key vip.
        JSONObject param = new JSONObject().put("action", 4).put("vipLevel", "3");
        api.uploadUserData(activity, param);
        assertNull(CGamexSDK.submittedGameInfo);
        api.uploadUserData(activity, param.put("action", 2));
        assertEquals("createRole", CGamexSDK.submittedGameInfo.getExtra().getString("type"));
        assertEquals("3", CGamexSDK.submittedGameInfo.getExtra().getString("vip"));

        api.exit(activity, cb);
        // exit sends the last submitted GameInfo object itself, with its extra type now
        // exitServer.
        assertSame(CGamexSDK.submittedGameInfo, CGamexSDK.exitGameInfo);
        assertEquals("exitServer", CGamexSDK.exitGameInfo.getExtra().getString("type"));
    }

    @Test
    public void lifecycleIsForwarded() {
        // The list is static, so it is cleared first; the expected string shows that each hook is
        // forwarded once, in call order.
        CGamexSDK.lifecycleCalls.clear();
        api.onCreate(activity);
        api.onStart(activity);
        api.onResume(activity, cb);
        api.onRestart(activity);
        api.onNewIntent(activity, new Intent());
        api.onPause(activity);
        api.onStop(activity);
        api.onDestroy(activity);
        api.onActivityResult(activity, 1, 2, null);
        assertEquals("[onCreate, onStart, onResume, onRestart, onNewIntent, onPause, onStop, onDestroy,"
                + " onActivityResult]", CGamexSDK.lifecycleCalls.toString());
    }
}
