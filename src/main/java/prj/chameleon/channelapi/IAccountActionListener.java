/*
 * Callback that SingleSDK stores at login to report logouts.
 */
package prj.chameleon.channelapi;

/** 账号事件的监听 */
public interface IAccountActionListener {
    void onAccountLogout();
}
