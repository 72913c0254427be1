package verification;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the real-name verification service: a small HTTP server on loopback. It takes the
 * form fields name and idNumber and checks them as GB 11643 gives: 18 characters, 17 digits and
 * the check character. It answers {"success":true,"status":1} when they pass, status 2 with a
 * message saying what is wrong otherwise.
 */
public class VerificationServer {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARACTERS = "10X98765432";

    private final HttpServer server;

    /** @param port 0 for any free port */
    public VerificationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/verify", this::handle);
        server.start();
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/verify";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        String problem = check(form.getOrDefault("name", "").trim(), form.getOrDefault("idNumber", ""));
        String answer = problem == null
                ? "{\"success\":true,\"status\":1,\"message\":\"认证通过\"}"
                : "{\"success\":true,\"status\":2,\"message\":\"" + problem + "\"}";
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** @return what is wrong, or null when the name and the ID number pass */
    private static String check(String name, String idNumber) {
        if (name.isEmpty()) {
            return "姓名不能为空";
        }
        if (idNumber.length() != 18) {
            return "身份证号码应为18位";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idNumber.charAt(i);
            if (c < '0' || c > '9') {
                return "身份证号码前17位应为数字";
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        if (Character.toUpperCase(idNumber.charAt(17)) != CHECK_CHARACTERS.charAt(sum % 11)) {
            return "身份证号码校验位不正确";
        }
        return null;
    }
}
