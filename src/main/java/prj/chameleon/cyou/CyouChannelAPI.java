/*
 * Adapts the CGamex SDK to the chameleon channel interface: lifecycle calls go to the base class
 * and then to CGamexSDK, and SDK results reach the game through IDispatcherCb callbacks. init
 * registers one event handler that turns CGamex event ids into login, payment and logout
 * callbacks. For that to work, login must store loginCb and buy must store payCb before the
 * matching events arrive. Role data reported through uploadUserData is kept in mGameInfo and
 * mExtra, which exit reuses when it tells the SDK the player is leaving.
 */
package prj.chameleon.cyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.api.GameInfo;
import com.cgamex.usdk.api.IEventHandler;
import com.cgamex.usdk.api.IExitGameListener;
import com.cgamex.usdk.api.PayParams;
import com.cgamex.usdk.api.SDKConfig;
import com.cgamex.usdk.api.UserInfo;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;

public class CyouChannelAPI extends SingleSDKChannelAPI.SingleSDK {

    /**
     * login sets this, and the event handler reads it for events 17 and 18, so only the latest
     * login's callback receives the result.
     */
    private IDispatcherCb loginCb;
    /**
     * buy sets this, and charge does too through buy. Events 20 and 21 answer whichever payment
     * was started last.
     */
    private IDispatcherCb payCb;
    /**
     * Holds the last role reported through uploadUserData. exit creates an empty one if nothing
     * has been reported yet.
     */
    private GameInfo mGameInfo;
    private Bundle mExtra;

    @Override
    public void init(final Activity activity, boolean debug, final IDispatcherCb cb) {
        Log.d("cyou init");
        SDKConfig sdkConfig = new SDKConfig();
        // Long.parseLong throws NumberFormatException if the configured appID is not a plain
        // decimal number, which aborts init before cb is called.
        sdkConfig.setAppId(Long.parseLong(config.appID));// 游戏在CGamex平台的appid，长整型
        sdkConfig.setAppKey(config.appKey); // 游戏在CGamex平台的appkey

        // Landscape config maps to orientation 0 and portrait to 1.
        sdkConfig.setOrientation(config.landscape ? 0 : 1);//横屏竖屏设置
        boolean result = CGamexSDK.init(sdkConfig, new IEventHandler() {

            @Override
            public void handleEvent(int eventId, Bundle data) {
                switch (eventId) {
                    // Event 17 is login success. The user object is read from the "key_user"
                    // extra, and a missing user is reported as code 4, the same as a failure.
                    case 17:
                        // 获取用来判断是否成功登录的数据
                        UserInfo user = (UserInfo) data
                                .getSerializable("key_user");
                        if (user == null) {
                            Log.d("user is null, 登录失败");
                            loginCb.onFinished(4, null);
                            return;
                        }

                        String userid = user.getUserId();
                        String username = user.getUserName();
                        String token = user.getToken();

                        Log.d("登录成功. userid = " + userid);

                        // Each login replaces the inherited userInfo, using the token as
                        // sessionID. JsonMaker packs uid, name and token with mChannelId into the
                        // payload sent with code 0.
                        userInfo = new prj.chameleon.channelapi.UserInfo();
                        userInfo.uid = userid;
                        userInfo.name = username;
                        userInfo.sessionID = token;
                        JSONObject jsonObject = JsonMaker.makeLoginResponse(userInfo.uid,
                                userInfo.name, userInfo.sessionID, mChannelId, false, "");
                        loginCb.onFinished(0, jsonObject);
                        Log.d("userInfo = " + userInfo);
                        break;
                    case 18:
                        Log.d("登录失败");
                        loginCb.onFinished(4, null);
                        break;
                    // Events 20 and 21 map payment success and failure to codes 0 and 11. The
                    // order id is only logged and is not passed to payCb.
                    case 20:
                        String orderid = data.getString("key_out_order_id");
                        Log.d("支付成功，orderid = " + orderid);
                        payCb.onFinished(0, null);
                        break;
                    case 21:
                        Log.d("支付失败");
                        payCb.onFinished(11, null);
                        break;
                    // Event 23 is a logout started from the SDK side and is forwarded only if an
                    // account listener is set. Any event id not listed here is ignored.
                    case 23:
                        Log.d("cyou onLogout");
                        if(accountActionListener != null)
                            accountActionListener.onAccountLogout();
                        break;
                    default:
                        break;
                }
            }
        });

        // init reports 0 or 4 straight from the return value of CGamexSDK.init.
        if (result) {
            Log.d("cyou init success");
            cb.onFinished(0, null);
        } else {
            Log.d("cyou init fail");
            cb.onFinished(4, null);
        }
    }

    @Override
    public void login(Activity activity, IDispatcherCb cb,
                      IAccountActionListener accountActionListener) {
        // The callback is stored before the SDK login starts, so the handler can find it when
        // event 17 or 18 fires.
        this.loginCb = cb;
        super.login(activity, cb, accountActionListener);
        Log.d("cyou login");
        CGamexSDK.login(activity);
    }

    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        Log.d("cyou logout");
        // No result is sent to cb here. A completed logout shows up later as event 23 to the
        // account listener.
        CGamexSDK.logout(activity);
    }

    @Override
    public void charge(Activity activity, String orderId, String roleId,
                       String roleName, String serverId, String currencyName, String payInfo,
                       int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        // A currency charge becomes a buy with an empty product id and a count of 1, using
        // currencyName as the product name. rate and allowUserChange are not passed on.
        buy(activity, orderId, roleId, roleName, serverId, currencyName, "", payInfo, 1, realPayMoney, notifyUrl, cb);
    }

    @Override
    public void buy(Activity activity, String orderId, String roleId,
                    String roleName, String serverId, String productName, String productID,
                    String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb) {
        Log.d("cyou buy");
        this.payCb = cb;
        PayParams payParams = new PayParams();
        // Integer division by 100 keeps whole units and drops the remainder: 650 becomes 6, and 99
        // becomes 0.
        payParams.setPrice(realPayMoney / 100);
        payParams.setOrderId(orderId);
        payParams.setProductId(productID);
        payParams.setProductName(productName);
        payParams.setBuyNum(productCount);
        payParams.setServerId(serverId);
        payParams.setRoleId(roleId);
        payParams.setRoleName(roleName);
        Log.d("payParams = " + payParams);
        CGamexSDK.pay(activity, payParams);
    }

    @Override
    public void exit(final Activity activity, final IDispatcherCb cb) {
        Log.d("cyou exit");
        // If uploadUserData never ran, an empty GameInfo and Bundle are created so the exit report
        // still has an extra.
        if (mGameInfo == null) {
            mGameInfo = new GameInfo();
            mExtra = new Bundle();
        }
        // This overwrites the "type" that the last upload put in the shared mExtra, so the exit
        // report carries exitServer together with the previous role fields.
        mExtra.putString("type", "exitServer");
        mGameInfo.setExtra(mExtra);
        Log.d("mGameInfo = " + mGameInfo);
        CGamexSDK.exit(activity, mGameInfo, new IExitGameListener() {
            @Override
            public void onSdkExit() {
                Log.d("cyou onSdkExit");
                // The SDK's exit confirmation reaches the game as code 25 with a fixed JSON body.
                // If a JSONException occurs it is only printed, and cb is then not called.
                JSONObject cbJSon = new JSONObject();
                try {
                    cbJSon.put("msg", "退出游戏");
                    cbJSon.put("content", 32);
                    cbJSon.put("extra", "");
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void uploadUserData(Activity context, JSONObject param) {
        super.uploadUserData(context, param);

        int type = param.optInt("action"); //上报类型
        // Action 4 is not forwarded. Any other action replaces mGameInfo and mExtra with fresh
        // objects filled from param, and optString turns missing keys into empty strings.
        if (type != 4) {
            mGameInfo = new GameInfo();
            mGameInfo.setRoleId(param.optString("roleID"));//角色id
            mGameInfo.setRoldName(param.optString("roleName"));//角色名称
            mGameInfo.setRoleLevel(param.optString("roleLevel"));//角色等级
            mGameInfo.setServerId(param.optString("serverID"));//服务器id
            mGameInfo.setServerName(param.optString("serverName"));//服务器名称
            Log.d("gameInfo = " + mGameInfo.toString());

            mExtra = new Bundle();
            // Only actions 1, 2 and 3 set "type". Another value such as 5 is still submitted, but
            // without a type key.
            switch (type) {
                case 1:
                    mExtra.putString("type", "enterServer");
                    break;//进入游戏
                case 2:
                    mExtra.putString("type", "createRole");
                    break;//创建角色
                case 3:
                    mExtra.putString("type", "levelUp");
                    break;//角色升级
            }
            // The profession id is filled from roleID. Fields the game does not supply are sent as
            // fixed placeholders, "无" or "0".
            mExtra.putString("professionid", param.optString("roleID"));//角色职业id
            mExtra.putString("profession", "无");
            mExtra.putString("gender", "无");
            mExtra.putString("professionroleid", "0");
            mExtra.putString("professionrolename", "无");
            mExtra.putString("power", "0");
            mExtra.putString("vip", param.optString("vipLevel"));//VIP等级
            mExtra.putString("balance", "0");//货币余额
            mExtra.putString("partyid", "0");//公会id
            mExtra.putString("partyname", param.optString("partyName"));//公会名称
            mExtra.putString("partyroleid", "0");//公会职务id
            mExtra.putString("partyrolename", "无");//公会职务
            mExtra.putString("friendlist", "无");//朋友关系列表
            mExtra.putString("ranking", "无");//角色排名，比如等级排名
            Log.d("extra = " + mExtra.toString());
            mGameInfo.setExtra(mExtra);
            // 提交game info信息
            CGamexSDK.submitGameInfo(mGameInfo);
        }

    }
    @Override
    public void onCreate(Activity activity) {
        // Each lifecycle hook below calls the base class first and then the matching CGamexSDK
        // method with the same activity.
        super.onCreate(activity);

        Log.d("cyou onCreate");
        CGamexSDK.onCreate(activity);
    }
    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);

        Log.d("cyou onStart");
        CGamexSDK.onStart(activity);
    }
    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        // cb goes only to the base class, because CGamexSDK.onResume takes just the activity.
        super.onResume(activity, cb);

        Log.d("cyou onResume");
        CGamexSDK.onResume(activity);
    }
    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);

        Log.d("cyou onRestart");
        CGamexSDK.onRestart(activity);
    }
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);

        Log.d("cyou onNewIntent");
        CGamexSDK.onNewIntent(activity, intent);

    }
    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);

        Log.d("cyou onPause");
        CGamexSDK.onPause(activity);
    }
    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);

        Log.d("cyou onStop");
        CGamexSDK.onStop(activity);
    }
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        Log.d("cyou onDestroy");
        CGamexSDK.onDestroy(activity);
    }
    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        // The result reaches CGamexSDK unchanged after the base class has handled it.
        super.onActivityResult(activity, requestCode, resultCode, data);

        Log.d("cyou onActivityResult");
        CGamexSDK.onActivityResult(activity, requestCode, resultCode, data);
    }
}
