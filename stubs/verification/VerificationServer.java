package verification;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the real-name verification service: an HTTP server on loopback that checks the
 * name and the ID number (GB 11643) it is sent (port 0: any free one) and answers status 1, or 2 with what is wrong.
 */
public class VerificationServer {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private final HttpServer server;
    public final String url;

    public VerificationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/verify", this::handle);
        server.start();
        url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/verify";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(parts[0], parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String problem = check(form.getOrDefault("name", "").trim(), form.getOrDefault("idNumber", ""));
        byte[] answer = (problem == null ? "{\"success\":true,\"status\":1}"
                : "{\"success\":true,\"status\":2,\"message\":\"" + problem + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** @return what is wrong, or null when both pass */
    private static String check(String name, String idNumber) {
        if (name.isEmpty()) {
            return "姓名不能为空";
        }
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            return "身份证号码格式不正确";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        if (Character.toUpperCase(idNumber.charAt(17)) != "10X98765432".charAt(sum % 11)) {
            return "身份证号码校验位不正确";
        }
        return null;
    }
}
