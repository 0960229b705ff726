package com.rallario.etech.kolhapurelection;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Points the app's http://appvendor.example/... at the stand-in in stubs/ and runs its AsyncTasks in place. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    HttpServer server;

    @Before
    public void startStandIn() throws Exception {
        server = KmcServer.start(0);
        KmcServer.registered.clear();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopStandIn() {
        server.stop(0);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Keeps the next AsyncTasks' background work until the test runs it, as while a screen turns. */
    static List<Runnable> holdTasks() {
        List<Runnable> pending = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        return pending;
    }
}
