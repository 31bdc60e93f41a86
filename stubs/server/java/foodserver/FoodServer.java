// Stand-in for the app's backend (the API at https://app.foodapp.example/), which cannot be had.
// A small HTTP server on the JDK's HttpServer that serves every endpoint of
// com.selrotix.foodsafety.http.Service from the seed data in stubs/server/data.json and keeps state in memory.
package foodserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FoodServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    final Api api; // 测试代码在同一个包里读写服务状态

    private FoodServer(HttpServer server, Api api) {
        this.server = server;
        this.api = api;
    }

    /**
     * 启动服务。port 为 0 时使用任意空闲端口；数据文件取系统属性 foodserver.data，缺省为 stubs/server/data.json。
     */
    public static FoodServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("foodserver.data", "stubs/server/data.json")), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        Api api = new Api(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FoodServer foodServer = new FoodServer(server, api);
        server.createContext("/", foodServer::handle);
        server.start();
        return foodServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * 最近一次发给该手机号的短信验证码（测试用），没有则为 null。
     */
    public String lastCode(String mobile) {
        synchronized (api) {
            return api.codes.get(mobile);
        }
    }

    public static void main(String[] args) throws IOException {
        FoodServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("FoodServer listening on port " + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Api.Req req = new Api.Req();
            parseForm(exchange.getRequestURI().getRawQuery(), req.p);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), req);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), req.p);
            }
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            JsonElement data;
            synchronized (api) {
                data = api.call(path, req);
            }
            envelope.addProperty("state", 0);
            envelope.addProperty("msg", "");
            envelope.addProperty("ssid", req.ssidOut);
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Api.Fail e) {
            status = e.status;
            envelope.addProperty("state", 1);
            envelope.addProperty("msg", e.getMessage());
            envelope.addProperty("ssid", "");
            envelope.add("data", JsonNull.INSTANCE);
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * multipart/form-data：文件部分放进 req.files（字段名 → 内容）和 req.fileNames，其余字段放进 req.p。
     * 按 ISO-8859-1 逐字节转成字符串来切分，不改变文件内容。
     */
    private static void parseMultipart(byte[] body, String boundary, Api.Req req) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                req.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                req.fileNames.put(name, fileName);
            } else {
                req.p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String head, String param) {
        Matcher m = Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }
}
