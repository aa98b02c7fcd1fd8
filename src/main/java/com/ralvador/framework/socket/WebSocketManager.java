/*
 * Keeps one OkHttp WebSocket open to the Builder's URL, sending the Builder's headers. Text frames
 * are parsed into SocketMessage and posted to the main thread, where they reach the listeners
 * registered for their type. After any close or failure it reconnects when timeout milliseconds
 * have passed, but only if that socket is still the current one. Calling init again cancels the
 * current socket and starts over with the new settings.
 */
package com.ralvador.framework.socket;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ralvador.framework.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 长连接管理：按 Builder 的地址和请求头连上服务器，断开后隔 timeout 毫秒重连，
 * 收到的消息按类型在主线程分发给注册的监听
 */
public class WebSocketManager {
    private static final String TAG = "WebSocketManager";
    /**
     * Shared instance that holds the listener map and the current connection.
     */
    private static final WebSocketManager INSTANCE = new WebSocketManager();

    /**
     * OkHttp calls the listener on its own threads; dispatch and reconnect run here, so calling
     * register and unregister on the main thread keeps all map access on one thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Message type to listeners in registration order, with no duplicates.
     */
    private final Map<String, List<SocketListener>> listeners = new HashMap<>();
    private Builder builder;
    private OkHttpClient client;
    private WebSocket webSocket;

    public static WebSocketManager getInstance() {
        return INSTANCE;
    }

    public void init(Builder builder) {
        this.builder = builder;
        if (webSocket != null) {
            // Cancelling ends in onFailure for the old socket, whose reconnect then finds it is no
            // longer current.
            webSocket.cancel();
        }
        // The same timeout is used as the connect timeout and as the reconnect delay; a missed
        // pong on the 30-second ping fails the socket and starts a reconnect.
        client = new OkHttpClient.Builder()
                .connectTimeout(builder.timeout, TimeUnit.MILLISECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
                .build();
        connect();
    }

    private void connect() {
        Request.Builder request = new Request.Builder().url(builder.url);
        // Headers are read again on every reconnect; entries with a null key or value are skipped
        // because OkHttp rejects them.
        for (Map.Entry<String, String> entry : builder.header.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // newWebSocket connects asynchronously and returns at once, so the field already points to
        // this socket when its callbacks run.
        webSocket = client.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                final SocketMessage message;
                try {
                    // A frame that fails to parse is logged and dropped; binary frames are not
                    // handled.
                    message = JSON.parseObject(text, SocketMessage.class);
                } catch (Exception e) {
                    Logger.error(TAG, "bad message: " + text);
                    return;
                }
                if (message == null || message.getType() == null) return;
                // Listeners are called on the main thread.
                mainHandler.post(() -> dispatch(message));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answering the peer's close completes the handshake; onClosed then follows and
                // reconnects, so even a normal close from the server leads to a new connection.
                socket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                reconnect(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                Logger.error(TAG, "connection failed: " + t);
                // response may be null, for example when the connection could not be made at all.
                reconnect(socket);
            }
        });
    }

    private void reconnect(final WebSocket closed) {
        // With the default timeout of 1000 and the server down, each failure schedules another
        // attempt about one second later, repeating until a connection opens.
        mainHandler.postDelayed(() -> {
            // 只重连当前的连接，init 换过地址的旧连接不再重连
            if (closed == webSocket) {
                connect();
            }
        }, builder.timeout);
    }

    private void dispatch(SocketMessage message) {
        List<SocketListener> list = listeners.get(message.getType());
        if (list == null) return;
        // Iterating a copy lets a listener register or unregister during dispatch without a
        // ConcurrentModificationException.
        for (SocketListener listener : new ArrayList<>(list)) {
            listener.onMessage(message.getType(), message);
        }
    }

    public void register(String type, SocketListener listener) {
        List<SocketListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // Registering the same listener twice for a type has no effect.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregister(String type, SocketListener listener) {
        List<SocketListener> list = listeners.get(type);
        if (list != null) {
            // An emptied list stays in the map; later messages of that type reach no one.
            list.remove(listener);
        }
    }

    /**
     * Settings read by init and by every reconnect.
     */
    public static class Builder {
        private Application application;
        /**
         * Milliseconds, used for both the connect timeout and the reconnect delay.
         */
        private int timeout = 1000;
        private Map<String, String> header = new HashMap<>();
        private String url;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setHeader(Map<String, String> header) {
            // The map is held, not copied, so later changes to it apply to the headers on the next
            // reconnect.
            this.header = header;
            return this;
        }

        public Builder setUrl(String url) {
            // Must be set before init; OkHttp's Request.Builder accepts ws and wss URLs as well as
            // http and https.
            this.url = url;
            return this;
        }
    }
}
