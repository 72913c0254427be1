/*
 * Builds the login result object that channel adapters hand back to the game, with six fixed keys.
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

/** 生成交给游戏的 JSON */
public class JsonMaker {

    public static JSONObject makeLoginResponse(String uid, String name, String session,
                                               String channel, boolean guest, String others) {
        try {
            // Android's JSONObject keeps insertion order, which the adapter test's expected string
            // relies on; a null value removes its key instead of storing null.
            return new JSONObject().put("uid", uid).put("name", name).put("session", session)
                    .put("channel", channel).put("guest", guest).put("others", others);
        } catch (JSONException e) {
            // Rethrown unchecked, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }
}
