/*
 * Stand-in for the card-key licence server of the yz.local module, which can't be had. It answers
 * on loopback in the module's plain-text protocol (fields separated by <|>) and always refuses:
 * no card logs in, no trial starts, nothing is unbound. The announcement it serves offers no
 * update. Point the module at it with the system property licence.server = baseUrl().
 */
package licence;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer {

    public static final String CARD_REFUSED = "卡号不存在或已失效";
    public static final String TRIAL_REFUSED = "本机试用次数已用完";
    public static final String UNBIND_REFUSED = "该卡号不允许解绑";

    private final HttpServer http;

    private LicenceServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api.php", this::handle);
        http.start();
    }

    public static LicenceServer start(int port) throws IOException {
        return new LicenceServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String name = "";
        for (String field : form.split("&")) {
            if (field.startsWith("name=")) {
                name = field.substring(5);
            }
        }
        String reply;
        switch (name) {
            case "apk_qr":
                // latest version 1.0, no notice, no update address or text, not forced, heartbeat 30 min
                reply = "1.0<|><|><|><|>no<|>30";
                break;
            case "apk_sy":
                reply = TRIAL_REFUSED;
                break;
            case "apk_jb":
                reply = UNBIND_REFUSED;
                break;
            case "apk_z":
                reply = "0";
                break;
            default:
                reply = CARD_REFUSED;
                break;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
