package com.melsalix.cubanacan;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.CrsServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in booking server on a free port and points the app at it.
 */
public class StandInServerRule extends ExternalResource {

    public CrsServer server;

    /** Whether the stand-in's card gateway takes the money: never, unless a test sets this. */
    public volatile boolean gatewayPays;

    @Override
    protected void before() throws Exception {
        server = new CrsServer(0) {
            @Override
            protected boolean gatewayPays(Map<String, String> form) {
                return gatewayPays;
            }
        };
        System.setProperty("cubanacan.api.url", server.baseUrl());
        System.setProperty("cubanacan.check.url", server.baseUrl() + "check");
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper, as the app's clock, until the condition holds or 20 s have passed.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
