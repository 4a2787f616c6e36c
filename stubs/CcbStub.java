// Stand-in for the CCB payment gateway (port 8093), for local runs and tests: java stubs/CcbStub.java [port]
// Takes orders and hands out their pay parameters; orders stay unpaid: it never sends a payment notice.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CcbStub {

    static final Map<String, Map<String, String>> orders = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8093;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/CCBIS/ccbMain", CcbStub::order);
        server.createContext("/CCBIS/payParams", CcbStub::payParams);
        server.start();
        System.out.println("CCB gateway stand-in on port " + port);
    }

    /** POST "&KEY=VALUE&..." order form: answers SUCCESS and the PAYURL of the order. */
    static void order(HttpExchange ex) {
        Map<String, String> f = form(new String(readBody(ex), StandardCharsets.UTF_8), false);
        System.out.println("order " + f);
        String id = f.getOrDefault("ORDERID", "");
        String reply;
        if (id.isEmpty() || f.getOrDefault("MERCHANTID", "").isEmpty() || f.getOrDefault("PAYMENT", "").isEmpty() || f.getOrDefault("MAC", "").isEmpty()) {
            reply = "{\"SUCCESS\":\"false\",\"ERRCODE\":\"0130Z1101001\",\"ERRMSG\":\"MERCHANTID, ORDERID, PAYMENT and MAC are required\"}";
        } else {
            synchronized (orders) {
                Map<String, String> o = orders.get(id);
                if (o == null) {
                    f.put("STATUS", "unpaid");
                    f.put("TOKEN", UUID.randomUUID().toString().replace("-", ""));
                    orders.put(id, o = f);
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                reply = "{\"SUCCESS\":\"true\",\"PAYURL\":\"http://" + host + "/CCBIS/payParams?ORDERID=" + id + "&TOKEN=" + o.get("TOKEN") + "\"}";
            }
        }
        send(ex, reply);
    }

    /** GET PAYURL: the WeChat JSAPI pay parameters of the order. */
    static void payParams(HttpExchange ex) {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery(), true);
        Map<String, String> o;
        synchronized (orders) {
            o = orders.get(q.getOrDefault("ORDERID", ""));
        }
        String reply;
        if (o == null || !o.get("TOKEN").equals(q.get("TOKEN"))) {
            reply = "{\"ERRCODE\":\"0130Z1101003\",\"ERRMSG\":\"no such order\"}";
        } else {
            String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String pkg = "prepay_id=wx" + o.get("TOKEN").substring(0, 20);
            String appId = o.getOrDefault("SUB_APPID", "");
            String sign = md5("appId=" + appId + "&nonceStr=" + nonce + "&package=" + pkg + "&signType=MD5&timeStamp=" + ts + "&key=" + o.get("TOKEN"));
            reply = "{\"ERRCODE\":\"000000\",\"ERRMSG\":\"\",\"ORDERID\":\"" + o.get("ORDERID") + "\",\"PAYMENT\":\"" + o.get("PAYMENT") + "\",\"STATUS\":\""
                    + o.get("STATUS") + "\",\"appId\":\"" + appId + "\",\"timeStamp\":\"" + ts + "\",\"nonceStr\":\"" + nonce + "\",\"package\":\"" + pkg
                    + "\",\"signType\":\"MD5\",\"paySign\":\"" + sign + "\"}";
        }
        send(ex, reply);
    }

    static Map<String, String> form(String s, boolean decode) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), decode ? URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8) : kv.substring(i + 1));
        }
        return m;
    }

    static byte[] readBody(HttpExchange ex) {
        try {
            return ex.getRequestBody().readAllBytes();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    static String md5(String s) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange ex, String reply) {
        try (ex) {
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
