/*
 * Posts a form-encoded name and ID number to serverUrl over HttpURLConnection and wraps the JSON
 * reply in IdentityResult. verify blocks for the whole round trip, so it belongs on a background
 * thread such as AbsDialogActivity's.
 */
package com.zenlanor.sdk.task;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** 向实名认证服务器提交姓名和身份证号码 */
public class IdentityVerifier {
    /** 实名认证服务器的地址，由 SDK 的配置设置 */
    public static String serverUrl = "";

    /** @return 服务器的应答，请求失败或应答无法解析时为 null */
    public IdentityResult verify(String name, String idNumber) {
        try {
            // An empty or malformed serverUrl makes new URL throw, which ends in the catch and
            // returns null.
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Enabling output turns the request into a POST carrying the form below.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(("name=" + URLEncoder.encode(name, "UTF-8")
                    + "&idNumber=" + URLEncoder.encode(idNumber, "UTF-8")).getBytes("UTF-8"));
            out.close();
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // makes next() throw, which also returns null.
            Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            IdentityResult result = new IdentityResult(new JSONObject(in.next()));
            in.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /** 认证服务器的应答，status 为 1 时认证通过 */
    public static class IdentityResult {
        private final JSONObject json;

        IdentityResult(JSONObject json) {
            this.json = json;
        }

        /**
         * optBoolean returns false when the key is missing or not a boolean.
         */
        public boolean isSuccess() {
            return json.optBoolean("success");
        }

        /**
         * Returns 0 when status is missing or not a number.
         */
        public int getStatus() {
            return json.optInt("status");
        }

        /**
         * Returns an empty string when message is missing.
         */
        public String getMessage() {
            return json.optString("message");
        }
    }
}
