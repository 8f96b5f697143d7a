// Stand-in for the app's two servers, which can't be had here, on one local port:
// - the API server: Configs.GetConfigByCompany answers a company's customer-service phone config
//   from the data file companies.json beside this file; any other question gets another Code;
// - the pay server: /TG/payAPI/payNOW/mobilepay.php answers a WeChat prepay order made from the
//   request. PayActivity's pay URL is fixed, so a run reaches this through the JVM's proxy setting
//   (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>).
package standin;

import com.example.tripggroup.vue.ConfigTag;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    public static final String MCH_ID = "placeholder_mch_id";

    private final HttpServer server;
    private final JSONObject companies;
    private final AtomicInteger orders = new AtomicInteger();
    /** The query of every pay request, oldest first. */
    public final List<Map<String, String>> payRequests = new CopyOnWriteArrayList<>();

    /** Serves on the port (0 for any free one) of 127.0.0.1. */
    public StandInServer(int port) throws Exception {
        companies = new JSONObject(new String(Files.readAllBytes(new File("stubs/standin/companies.json").toPath()),
                StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/TG/payAPI/payNOW/mobilepay.php", handler(this::pay));
        server.createContext("/", handler(this::api));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject api(Map<String, String> query) throws Exception {
        JSONObject answer = new JSONObject();
        JSONObject company = companies.optJSONObject(String.valueOf(query.get("company_id")));
        if (!"Configs.GetConfigByCompany".equals(query.get("_tag_")))
            return answer.put("Code", "400").put("Message", "unknown _tag_");
        if (!"CustomerQuestionPhone".equals(query.get("config_name")) || company == null)
            return answer.put("Code", "404").put("Message", "no such config for this company");
        return answer.put("Code", "200").put("Result", company);
    }

    private JSONObject pay(Map<String, String> query) throws Exception {
        payRequests.add(query);
        JSONObject answer = new JSONObject();
        String orderId = query.get("order_resid");
        BigDecimal amount;
        try {
            amount = new BigDecimal(query.get("order_jpice"));
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        if (orderId == null || orderId.isEmpty() || orderId.equals("null") || amount.signum() <= 0)
            return answer.put("result_code", "FAIL").put("err_code_des", "order_resid and a positive order_jpice are required");
        return answer.put("result_code", "SUCCESS").put("appid", ConfigTag.getAppID()).put("mch_id", MCH_ID)
                .put("prepay_id", "wx" + orderId + "_" + orders.incrementAndGet())
                .put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private interface Answer {
        JSONObject get(Map<String, String> query) throws Exception;
    }

    private static HttpHandler handler(Answer answer) {
        return exchange -> {
            byte[] bytes;
            try {
                bytes = answer.get(query(exchange)).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
    }
}
