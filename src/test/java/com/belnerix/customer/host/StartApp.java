package com.belnerix.customer.host;

import com.belnerix.server.StandInServer;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command (see README): boots Robolectric, the app's Android host, from a daemon thread
 * and runs {@link AppHost}, which launches the manifest's launcher and follows the app's screens.
 * The server stand-in starts first, on a free local port.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        // The app's backend here is the server stand-in; ApiUtils reads its address from this setting.
        StandInServer server = StandInServer.start(0);
        System.setProperty("belnerix.api.url", server.baseUrl());
        System.setProperty("dortarix.api.url", server.baseUrl() + "dortarix/"); // and the DortaRix gateway's, its stand-in
        // Android creates a bound service of the manifest and hands on the binder its onBind returns.
        System.setProperty("robolectric.bindRealServices", "true");
        Result[] result = new Result[1];
        // Robolectric's main thread inherits the daemon flag, so the JVM can end when the walk ends.
        Thread boot = new Thread(() -> result[0] = new JUnitCore().run(AppHost.class), "app-host");
        boot.setDaemon(true);
        boot.start();
        boot.join();
        if (result[0] != null) result[0].getFailures().forEach(f -> System.err.println(f.getTrace()));
        // the libraries' own worker threads would keep the JVM up once the walk has ended
        System.exit(result[0] != null && result[0].wasSuccessful() ? 0 : 1);
    }
}
