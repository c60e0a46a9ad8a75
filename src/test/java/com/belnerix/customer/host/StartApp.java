package com.belnerix.customer.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command (see README): boots Robolectric, the app's Android host, from a daemon thread
 * and runs {@link AppHost}, which launches the manifest's launcher and follows the app's screens.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        Result[] result = new Result[1];
        // Robolectric's main thread inherits the daemon flag, so the JVM can end when the walk ends.
        Thread boot = new Thread(() -> result[0] = new JUnitCore().run(AppHost.class), "app-host");
        boot.setDaemon(true);
        boot.start();
        boot.join();
        if (result[0] == null || !result[0].wasSuccessful()) {
            if (result[0] != null) result[0].getFailures().forEach(f -> System.err.println(f.getTrace()));
            System.exit(1);
        }
    }
}
