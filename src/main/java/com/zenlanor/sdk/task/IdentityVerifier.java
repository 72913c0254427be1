package com.zenlanor.sdk.task;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向实名认证服务器提交姓名和身份证号码
 */
public class IdentityVerifier {
    /** 实名认证服务器的地址，由 SDK 的配置设置 */
    public static String serverUrl = "";

    /**
     * 以表单 POST 提交一次认证请求
     * @return 服务器的应答，请求失败或应答无法解析时为 null
     */
    public IdentityResult verify(String name, String idNumber) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "name=" + URLEncoder.encode(name, "UTF-8")
                    + "&idNumber=" + URLEncoder.encode(idNumber, "UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            in.close();
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            return new IdentityResult(json.getBoolean("success"), json.getInt("status"),
                    json.optString("message"));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 认证服务器的应答，status 为 1 时认证通过
     */
    public static class IdentityResult {
        private final boolean success;
        private final int status;
        private final String message;

        public IdentityResult(boolean success, int status, String message) {
            this.success = success;
            this.status = status;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
