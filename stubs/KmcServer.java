// Stand-in for the vendor's server at http://appvendor.example/kmc/getkmcData.php, which can't be had here.
// It keeps registrations in memory and answers voter searches from stubs/voters.tsv (made-up voters).
// Alone: java stubs/KmcServer.java 8080 (from the project's folder).
package com.rallario.etech.kolhapurelection;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KmcServer {
    static final String[] FIELDS = {"lwn", "len", "age", "vname", "ename", "partbname", "epartbname", "vcard", "sex"};
    public static final Map<String, String> registered = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws Exception {
        List<String> voters = Files.readAllLines(Paths.get("stubs/voters.tsv"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/kmc/getkmcData.php", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2)
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String answer = "Error";
            if (form.containsKey("mobileNum") && form.containsKey("cname")) {
                registered.put(form.get("mobileNum"), form.get("cname"));
                answer = "Done";
            } else if (form.containsKey("vcard") || form.containsKey("lname")) {
                StringBuilder json = new StringBuilder("[");
                for (String line : voters) {
                    String[] v = line.split("\t");
                    if (line.startsWith("#") || !(form.containsKey("vcard") ? has(v[7], form.get("vcard"))
                            : has(v[4], form.get("fname")) && has(v[4], form.get("mname")) && has(v[4], form.get("lname"))))
                        continue;
                    json.append(json.length() > 1 ? ",{" : "{");
                    for (int i = 0; i < FIELDS.length; i++)
                        json.append(i > 0 ? "," : "").append('"').append(FIELDS[i]).append("\":")
                                .append(i < 3 ? v[i] : '"' + v[i].replace("\\", "\\\\").replace("\"", "\\\"") + '"');
                    json.append('}');
                }
                answer = json.append(']').toString();
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static boolean has(String value, String part) {
        return part != null && value.toLowerCase().contains(part.toLowerCase());
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Listening on port " + start(Integer.parseInt(args[0])).getAddress().getPort());
    }
}
