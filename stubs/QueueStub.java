// Stand-in for the hospital's queue-call API (port 8092), for local runs and tests: java stubs/QueueStub.java [port]
// Keeps one queue per doctor and department; a patient joins it the first time he is asked about.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueueStub {

    static final Map<String, List<String>> queues = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/HospitalCallApi/PetientGetWaitInfo", QueueStub::handle);
        server.start();
        System.out.println("queue-call stand-in on port " + port);
    }

    static void handle(HttpExchange ex) {
        try (ex) {
            Map<String, String> q = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            for (String kv : query == null ? new String[0] : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            System.out.println(q);
            String name = q.getOrDefault("PetientName", ""), idCard = q.getOrDefault("IdCard", ""),
                    doctor = q.getOrDefault("DoctorID", ""), dept = q.getOrDefault("KESHIDM", "");
            String reply;
            if (idCard.isEmpty() || doctor.isEmpty() || dept.isEmpty()) {
                reply = "{\"Code\":1,\"Message\":\"IdCard, DoctorID and KESHIDM are required\",\"Result\":null}";
            } else {
                int no;
                synchronized (queues) {
                    List<String> queue = queues.computeIfAbsent(doctor + "|" + dept, k -> new ArrayList<>());
                    if (!queue.contains(idCard)) queue.add(idCard);
                    no = queue.indexOf(idCard) + 1;
                }
                // the first of the queue is with the doctor; the others wait
                String result = "{\"PetientName\":\"" + json(name) + "\",\"IdCard\":\"" + json(idCard) + "\",\"DoctorID\":\"" + json(doctor)
                        + "\",\"KESHIDM\":\"" + json(dept) + "\",\"IsExpert\":\"" + json(q.getOrDefault("IsExpert", "")) + "\",\"QueueNo\":" + no
                        + ",\"WaitCount\":" + (no - 1) + ",\"CurrentNo\":1,\"State\":\"" + (no == 1 ? "就诊中" : "候诊中")
                        + "\",\"QueryTime\":\"" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + "\"}";
                reply = "{\"Code\":0,\"Message\":\"\",\"Result\":\"" + json(result) + "\"}";
            }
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

    static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
