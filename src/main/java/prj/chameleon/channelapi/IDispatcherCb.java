/*
 * Result callback for channel calls: a return code plus JSON data.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

/** 渠道方法的结果回调 */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
