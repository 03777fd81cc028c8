package com.dallavex.seek.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.socket.SocketService;
import voiceserver.VoiceServer;

@RunWith(RobolectricTestRunner.class)
// Instrumented so the heartbeat's System.currentTimeMillis follows the looper's clock.
@Config(instrumentedPackages = "com.dallavex.seek.socket")
public class VoiceServiceTest {

    private static final String HEARTBEAT = "{\"type\":\"take_print\",\"auid\":\"id\",\"name\":\"name\"}";

    private VoiceServer server;
    private ServiceController<VoiceService> controller;

    @Before
    public void setUp() throws Exception {
        server = VoiceServer.start();
        controller = Robolectric.buildService(VoiceService.class).create();
        // The socket opens on the service's own thread, which then schedules the first heartbeat.
        waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime() != Duration.ZERO);
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.stop();
    }

    /**
     * Waits (a few seconds at most) for the socket threads, which run in real time.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in 5 s", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private void heartbeat(int expectedLines) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        waitFor(() -> server.lines().size() >= expectedLines);
        assertEquals(HEARTBEAT, server.lines().get(expectedLines - 1));
    }

    @Test
    public void sendsHeartbeatEvery3sAndCheckMessages() throws Exception {
        waitFor(() -> server.connections() == 1);
        heartbeat(1);
        heartbeat(2);
        Thread.sleep(200);
        assertEquals(2, server.lines().size());

        SocketService socket = SocketService.SocketServiceStub.asInterface(controller.get().onBind(new Intent()));
        assertTrue(socket.check("hello"));
        waitFor(() -> server.lines().contains("hello"));
    }

    @Test
    public void reconnectsAfterServerDropsConnection() throws Exception {
        heartbeat(1);
        server.dropConnections();
        long end = System.currentTimeMillis() + 5000;
        while (server.connections() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            Thread.sleep(100);
        }
        assertEquals(2, server.connections());
        int before = server.lines().size();
        waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime() != Duration.ZERO);
        heartbeat(before + 1);
    }
}
