package com.dallavex.seek;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Starts the replacement API server for a test and waits for its answers on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static ApiServer startServer() {
        return ApiServer.start();
    }

    /**
     * Runs the main looper until the condition holds; HTTP answers arrive from OkHttp's threads.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
