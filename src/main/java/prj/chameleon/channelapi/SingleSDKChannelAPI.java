/*
 * Defines the base class for one channel adapter. SingleSDK holds the config and channel id from
 * setConfig, the account listener from login, and a public userInfo that subclasses fill. Hosts
 * call setConfig first, then init, then login, payments and exit, and each reports through
 * IDispatcherCb. The lifecycle hooks and uploadUserData are empty here, so an adapter overrides
 * only those its channel needs.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class SingleSDKChannelAPI {

    /** 渠道适配器：宿主先用 setConfig 交给它配置和渠道号 */
    public abstract static class SingleSDK {
        protected ChannelConfig config;
        protected String mChannelId;
        /**
         * Null until a subclass fills it after a login.
         */
        public UserInfo userInfo;
        protected IAccountActionListener accountActionListener;

        public void setConfig(ChannelConfig config, String channelId) {
            this.config = config;
            this.mChannelId = channelId;
        }

        public abstract void init(Activity activity, boolean debug, IDispatcherCb cb);

        /**
         * Only stores the listener; a subclass that overrides login without calling super leaves
         * accountActionListener null.
         */
        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            this.accountActionListener = accountActionListener;
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        /**
         * charge takes a currency amount with a rate, buy a product with a count; realPayMoney is
         * an int in both.
         */
        public abstract void charge(Activity activity, String orderId, String roleId, String roleName,
                String serverId, String currencyName, String payInfo, int rate, int realPayMoney,
                boolean allowUserChange, String notifyUrl, IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderId, String roleId, String roleName,
                String serverId, String productName, String productID, String payInfo, int productCount,
                int realPayMoney, String notifyUrl, IDispatcherCb cb);

        public abstract void exit(Activity activity, IDispatcherCb cb);

        /**
         * Empty here, so upload calls are dropped unless the adapter overrides this.
         */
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
