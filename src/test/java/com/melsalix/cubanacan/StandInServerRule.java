package com.melsalix.cubanacan;

import android.content.Intent;
import android.os.Looper;

import com.melsalix.cubanacan.presentation.ui.activity.SplashActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmModel;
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
     * Launches the splash, which logs the session in on the server, and gives the Intent it opens
     * MainActivity with.
     */
    public static Intent logInFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Empties the app's stored tables, as on a fresh install.
     */
    @SafeVarargs
    public static void clearStored(Class<? extends RealmModel>... tables) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (Class<? extends RealmModel> table : tables) {
            realm.delete(table);
        }
        realm.commitTransaction();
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
