/*
 * Stand-in for every server the app names: the app API (ApiUrls), the pay host, the SDK host
 * (DqdConstants), the long connection (ApiUrls.redPacketSocketUrl, a WebSocket) and the images a
 * screen loads. It serves "original host + original path" on this machine, e.g.
 * http://127.0.0.1:PORT/api.app.example/v3/sportsvideo/user/login, so that one setting, the JVM
 * system property "sport.server" (http://127.0.0.1:PORT/), points every request at it.
 *
 * State lives in memory (accounts and tokens here; each area's data in its own Api class) and every
 * reply is computed from the request and that state, in the {errno, errmsg, data} shape the app's
 * models parse; errno -2 when the token is missing or unknown.
 *
 * Each area registers its endpoints in its own class of this package, listed in the constructor.
 */
package com.ralvador.server;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import fi.iki.elonen.NanoWSD;

public class StandInServer extends NanoWSD {

    /** One endpoint: returns a Response, or any object that is sent as JSON. */
    public interface Api {
        Object handle(Call call) throws Exception;
    }

    /** One request as the endpoints see it. */
    public static final class Call {
        public final StandInServer server;
        public final String method;
        /** "api.app.example/v3/sportsvideo/user/login": the original host and path, no query */
        public final String route;
        /** query and form fields */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** header names in lower case */
        public final Map<String, String> headers;
        /** multipart file parts: field name to the received file */
        public final Map<String, File> files = new LinkedHashMap<>();
        /** multipart file parts: field name to the file name the client gave */
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        /** a raw (non-form) request body, else null */
        public String body;

        Call(StandInServer server, String method, String route, Map<String, String> headers) {
            this.server = server;
            this.method = method;
            this.route = route;
            this.headers = headers;
        }

        public String param(String key) {
            return params.get(key);
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** the account behind the Authorization header, or null */
        public Account account() {
            return server.accountForToken(headers.get("authorization"));
        }

        /** http://127.0.0.1:PORT/ as the client reached it */
        public String base() {
            return server.baseUrl();
        }
    }

    /** A user of the app; the public fields are the user-info shape the app parses. */
    public static final class Account {
        public int id;
        public String phone;
        public String video_access_token;
        public String video_nick_name;
        public String video_avatar = "";
        public int gender;
        /** 0 not submitted, 1 in review, 2 verified, 3 rejected */
        public int is_verify;
    }

    private final Map<String, Api> routes = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByToken = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<Class<?>, Object> areas = new HashMap<>();

    public StandInServer(int port) {
        super("127.0.0.1", port);
        areas.put(AppApi.class, new AppApi(this));
        areas.put(PayApi.class, new PayApi(this));
        areas.put(SdkApi.class, new SdkApi(this));
        areas.put(MatchApi.class, new MatchApi(this));
        areas.put(UserApi.class, new UserApi(this));
    }

    /** Starts a server on the port (0: any free port). */
    public static StandInServer startOn(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        // no read timeout: the long connection stays open between the app's pings (every 30 s)
        server.start(0, true);
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    /** The area object of that class, e.g. {@code server.area(AppApi.class)}. */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type) {
        return (T) areas.get(type);
    }

    /** Registers an endpoint under "host/path" (a query in it is ignored). */
    public void route(String hostAndPath, Api api) {
        int q = hostAndPath.indexOf('?');
        routes.put(q < 0 ? hostAndPath : hostAndPath.substring(0, q), api);
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    // ---- accounts -------------------------------------------------------------------------

    /** The account of that phone, created on first use. */
    public Account accountForPhone(String phone) {
        return accountsByPhone.computeIfAbsent(phone, p -> {
            Account account = new Account();
            account.id = nextId();
            account.phone = p;
            account.video_nick_name = "用户" + p.substring(Math.max(0, p.length() - 4));
            return account;
        });
    }

    /** Gives the account a fresh token and returns it. */
    public String issueToken(Account account) {
        String token = "t" + account.id + "-" + Long.toHexString(System.nanoTime());
        account.video_access_token = token;
        accountsByToken.put(token, account);
        return token;
    }

    public void revokeToken(String token) {
        if (token != null) accountsByToken.remove(token);
    }

    /** Deletes the account with its tokens; the phone then starts a new account. */
    public void removeAccount(Account account) {
        accountsByPhone.remove(account.phone, account);
        accountsByToken.values().removeIf(a -> a == account);
    }

    public Account accountForToken(String token) {
        return token == null ? null : accountsByToken.get(token);
    }

    // ---- replies --------------------------------------------------------------------------

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errno", 0);
        reply.put("errmsg", "");
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> fail(int errno, String errmsg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errno", errno);
        reply.put("errmsg", errmsg);
        reply.put("data", null);
        return reply;
    }

    /** The reply to a request whose token is missing or unknown. */
    public static Map<String, Object> notLoggedIn() {
        return fail(-2, "请先登录");
    }

    // ---- files and images -----------------------------------------------------------------

    /** Keeps an uploaded file and returns the URL it is served under. */
    public String keepUpload(File file, String name) throws IOException {
        String key = nextId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, Files.readAllBytes(file.toPath()));
        return baseUrl() + "img.app.example/upload/" + key;
    }

    /** A URL under which this server draws a plain image of the given colour (RRGGBB). */
    public String imageUrl(String name, String rgb) {
        return baseUrl() + "img.app.example/" + name + "-" + rgb + ".png";
    }

    // ---- the long connection --------------------------------------------------------------

    /** Sends {"type", "content"} to every open long connection. */
    public void broadcast(String type, Object content) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("content", content instanceof String ? content : JSON.toJSONString(content));
        String text = JSON.toJSONString(message);
        for (WebSocket socket : sockets) {
            try {
                socket.send(text);
            } catch (IOException e) {
                sockets.remove(socket);
            }
        }
    }

    public int openConnections() {
        return sockets.size();
    }

    /** Closes every long connection, as a server restart would. */
    public void dropConnections() {
        for (WebSocket socket : sockets) {
            try {
                socket.close(WebSocketFrame.CloseCode.GoingAway, "restart", false);
            } catch (IOException ignore) {
            }
            sockets.remove(socket);
        }
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new WebSocket(handshake) {
            @Override
            protected void onOpen() {
                sockets.add(this);
                System.out.println("[stand-in] long connection opened (" + sockets.size() + " open)");
            }

            @Override
            protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
                sockets.remove(this);
                System.out.println("[stand-in] long connection closed (" + sockets.size() + " open)");
            }

            @Override
            protected void onMessage(WebSocketFrame message) {
            }

            @Override
            protected void onPong(WebSocketFrame pong) {
            }

            @Override
            protected void onException(IOException exception) {
                sockets.remove(this);
            }
        };
    }

    // ---- HTTP -----------------------------------------------------------------------------

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String route = session.getUri().replaceFirst("^/+", "");
        try {
            Call call = new Call(this, session.getMethod().name(), route, new HashMap<>(session.getHeaders()));
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(files);
                call.body = files.remove("postData");
            }
            for (Map.Entry<String, List<String>> entry : session.getParameters().entrySet()) {
                if (!entry.getValue().isEmpty()) call.params.put(entry.getKey(), entry.getValue().get(0));
            }
            for (Map.Entry<String, String> entry : files.entrySet()) {
                call.files.put(entry.getKey(), new File(entry.getValue()));
                call.fileNames.put(entry.getKey(), call.params.remove(entry.getKey()));
            }
            Object reply = dispatch(call);
            String request = "[stand-in] " + call.method + " " + route + " " + call.params + (call.files.isEmpty() ? "" : " files " + call.fileNames);
            if (reply instanceof Response) {
                System.out.println(request + " -> " + ((Response) reply).getStatus().getRequestStatus() + " " + ((Response) reply).getMimeType());
                return (Response) reply;
            }
            System.out.println(request + " -> " + JSON.toJSONString(reply));
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", JSON.toJSONString(reply));
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
    }

    private Object dispatch(Call call) throws Exception {
        Api api = routes.get(call.route);
        if (api != null) return api.handle(call);
        if (call.route.startsWith("img.app.example/upload/")) {
            byte[] bytes = uploads.get(call.route.substring("img.app.example/upload/".length()));
            if (bytes != null) return image(bytes);
        } else if (call.route.startsWith("img.app.example/") && call.route.endsWith(".png")) {
            String name = call.route.substring(0, call.route.length() - 4);
            return image(Png.solid(96, 96, Integer.parseInt(name.substring(name.lastIndexOf('-') + 1), 16)));
        } else if (call.route.endsWith(".html")) {
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
                    "<html><head><title>" + call.route.substring(call.route.lastIndexOf('/') + 1) + "</title></head><body></body></html>");
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such route: " + call.route);
    }

    private static Response image(byte[] bytes) {
        return newFixedLengthResponse(Response.Status.OK, "image/png", new java.io.ByteArrayInputStream(bytes), bytes.length);
    }

    /** Routes that exist, for a test or the start command to print. */
    public List<String> routes() {
        return new ArrayList<>(routes.keySet());
    }
}
