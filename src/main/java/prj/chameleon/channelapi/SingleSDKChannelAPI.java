package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * 单一渠道 SDK 的接入框架
 */
public class SingleSDKChannelAPI {

    /**
     * 一个渠道的适配器。宿主先用 setConfig 交给它渠道配置和渠道号，再调用 init、login 等方法
     */
    public abstract static class SingleSDK {
        protected ChannelConfig config;
        protected String mChannelId;
        /** 最近一次登录成功的用户 */
        public UserInfo userInfo;
        protected IAccountActionListener accountActionListener;

        public void setConfig(ChannelConfig config, String channelId) {
            this.config = config;
            this.mChannelId = channelId;
        }

        public abstract void init(Activity activity, boolean debug, IDispatcherCb cb);

        public void login(Activity activity, IDispatcherCb cb,
                          IAccountActionListener accountActionListener) {
            this.accountActionListener = accountActionListener;
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String orderId, String roleId,
                                    String roleName, String serverId, String currencyName, String payInfo,
                                    int rate, int realPayMoney, boolean allowUserChange, String notifyUrl,
                                    IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderId, String roleId,
                                 String roleName, String serverId, String productName, String productID,
                                 String payInfo, int productCount, int realPayMoney, String notifyUrl,
                                 IDispatcherCb cb);

        public abstract void exit(Activity activity, IDispatcherCb cb);

        public void uploadUserData(Activity context, JSONObject param) {
        }

        public void onCreate(Activity activity) {
        }

        public void onStart(Activity activity) {
        }

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onRestart(Activity activity) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onPause(Activity activity) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
