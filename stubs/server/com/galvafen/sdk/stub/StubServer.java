/*
 * Stand-in for the SDK's server (accounts, sign-in, bindings, balances, red packets, gifts, VIP), which cannot be
 * had here: an in-memory HTTP server on this machine that answers the SDK's form posts from their input.
 * Started by the tests and by the start example; the system property galvafen.server points the SDK at it.
 */
package com.galvafen.sdk.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    /** Answers a form post: the returned object is the answer's data. */
    public interface Handler {
        Object handle(Map<String, String> form, StubServer s) throws Fail;
    }

    /** Answers a GET of a page or an image. */
    public interface GetHandler {
        Response get(String path, Map<String, String> query);
    }

    /** An error answer: its code and message go to the SDK as they are. */
    public static final class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static StubServer instance;

    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final HttpServer http;
    private int nextUid = 10001;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts the server once, on the port of galvafen.server when it is set, else on a free port that it sets. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                String base = System.getProperty("galvafen.server");
                instance = new StubServer(base == null ? 0 : new URL(base).getPort());
                instance.on("/user/login", (form, s) -> {
                    User user = s.byAccount(form.get("account"));
                    if (user == null || !user.passwordMd5.equals(form.get("password"))) {
                        throw new Fail(1002, "账号或密码错误");
                    }
                    return user.toJson();
                });
                instance.on("/sms/send", (form, s) -> {
                    String phone = form.get("phone");
                    s.sendCode(phone == null || phone.isEmpty() ? s.user(form).phone : phone);
                    return null;
                });
                LoginApi.register(instance);
                BindApi.register(instance);
                CenterApi.register(instance);
                ExerciseApi.register(instance);
                instance.http.start();
                System.setProperty("galvafen.server", "http://localhost:" + instance.http.getAddress().getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public static StubServer get() {
        return start();
    }

    public void on(String path, Handler handler) {
        http.createContext(path, exchange -> {
            JSONObject answer = new JSONObject();
            try {
                Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), "UTF-8"));
                Object data;
                synchronized (this) {
                    data = handler.handle(form, this);
                }
                answer.put("code", 0);
                answer.put("msg", "ok");
                answer.put("data", data == null ? new JSONObject() : JSON.toJSON(data));
            } catch (Fail fail) {
                answer.put("code", fail.code);
                answer.put("msg", fail.getMessage());
            }
            send(exchange, new Response(200, "application/json; charset=utf-8", answer.toJSONString().getBytes("UTF-8")));
        });
    }

    public void onGet(String path, GetHandler handler) {
        http.createContext(path, exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            Response response;
            synchronized (this) {
                response = handler.get(exchange.getRequestURI().getPath(), parse(query == null ? "" : query));
            }
            send(exchange, response);
        });
    }

    /** A guest account: userType 1, no account bound yet. */
    public synchronized User addUser(String account, String password) {
        User user = new User(String.valueOf(nextUid++));
        user.account = account;
        user.userName = account;
        user.passwordMd5 = md5(password);
        users.put(user.uid, user);
        return user;
    }

    public User byAccount(String account) {
        for (User user : users.values()) {
            if (user.account != null && user.account.equals(account)) {
                return user;
            }
        }
        return null;
    }

    public User byPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone != null && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user the form's uid names. */
    public User user(Map<String, String> form) throws Fail {
        User user = form.get("uid") == null ? null : users.get(form.get("uid"));
        if (user == null) {
            throw new Fail(1001, "用户不存在");
        }
        return user;
    }

    /** A new 6-digit SMS code for the phone; the previous one stops working. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    public String lastCode(String phone) {
        return codes.get(phone);
    }

    public void checkCode(String phone, String code) throws Fail {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            throw new Fail(1003, "验证码错误");
        }
        codes.remove(phone);
    }

    /** Whether sign is the MD5 of the other fields sorted by name, k=v joined by &, then &key= and the app id. */
    public static boolean signOk(Map<String, String> form) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(form).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(form.get("app_id"));
        return md5(text.toString()).equals(form.get("sign"));
    }

    /** A small PNG of one colour. */
    public static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(response.body);
        out.close();
    }
}
