package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成交给游戏的 JSON
 */
public class JsonMaker {

    public static JSONObject makeLoginResponse(String uid, String name, String session,
                                               String channel, boolean guest, String others) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("name", name);
            json.put("session", session);
            json.put("channel", channel);
            json.put("guest", guest);
            json.put("others", others);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
