/*
 * Initializes the WebSocketManager singleton against the local server's socket URL and checks
 * message routing. The server broadcasts typed messages; a listener gets only its own type, on the
 * main looper, and stops getting them after unregister. Then the server drops its connections, and
 * the test waits for the count to reach zero and come back to one, with the manager reconnecting
 * by itself. The await helper polls for up to 10 s and advances the main looper so posted
 * deliveries run.
 */
package com.ralvador.framework.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.util.SystemUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The long connection as MainActivity opens it and RecordActivity listens to it. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startOn(0);
        // Set before the manager is built, so its connection goes to this server.
        System.setProperty("sport.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each turn advances the main looper 50 ms and sleeps 20 ms of real time, so socket threads
     * and main-thread deliveries both progress. After 10 s the final assert fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void messagesReachTheListenersOfTheirTypeOnTheMainThreadAndTheConnectionComesBack() throws Exception {
        WebSocketManager.Builder builder = new WebSocketManager.Builder();
        builder.setApplication(RuntimeEnvironment.getApplication());
        // A 1000 ms timeout lets the reconnect at the end finish well within await's 10 s.
        builder.setTimeout(1000);
        builder.setHeader(SystemUtils.getHeader());
        builder.setUrl(ApiUrls.redPacketSocketUrl);
        WebSocketManager.getInstance().init(builder);
        // init opens the connection; the server must report exactly one open connection.
        await(() -> server.openConnections() == 1);

        List<String> matchInfo = new ArrayList<>();
        List<String> other = new ArrayList<>();
        SocketListener matchListener = (type, message) -> {
            // This runs inside the delivery, so if it fails, the message is not added and the
            // later await fails.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            matchInfo.add(message.getContent());
        };
        WebSocketManager.getInstance().register("sv_match_info", matchListener);
        WebSocketManager.getInstance().register("other", (type, message) -> other.add(type));

        server.broadcast("sv_match_info", "[{\"match_id\":7}]");
        await(() -> matchInfo.size() == 1);
        assertEquals("[{\"match_id\":7}]", matchInfo.get(0));
        // The other listener got nothing, because the broadcast's type was different.
        assertTrue(other.isEmpty());

        WebSocketManager.getInstance().unregister("sv_match_info", matchListener);
        server.broadcast("sv_match_info", "[]");
        server.broadcast("other", "x");
        // Once the later "other" message arrives, matchInfo still holds one entry, which shows the
        // unregistered listener missed the "[]" broadcast.
        await(() -> other.size() == 1);
        assertEquals(1, matchInfo.size());

        // the server drops the connection: the manager reconnects after its timeout
        server.dropConnections();
        // Waiting first for zero confirms the drop happened, so the following one is a new
        // connection.
        await(() -> server.openConnections() == 0);
        await(() -> server.openConnections() == 1);
    }
}
