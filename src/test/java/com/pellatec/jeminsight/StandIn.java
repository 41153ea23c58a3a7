/*
 * JUnit rule whose before starts a Python server process, takes the port from the server's first
 * output line and routes the JVM's HTTP traffic there. A daemon thread keeps collecting the
 * remaining lines, which requests filters by endpoint. after stops the process and clears the
 * proxy settings. The static helpers sign a user in and pump the main looper until a reply has
 * arrived.
 */
package com.pellatec.jeminsight;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import com.pellatec.jeminsight.helpers.SQLiteHandler;
import com.pellatec.jeminsight.helpers.SessionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the stand-in API server (stubs/api_server.py) for one test on a free port, points the
 * app's requests at it through http.proxyHost and http.proxyPort, and keeps the lines it prints.
 */
public class StandIn extends ExternalResource {

    /**
     * The reader thread adds to this list while the test thread reads it, so a copy-on-write list
     * is used, which can be iterated while lines arrive.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    private Process server;

    @Override
    protected void before() throws IOException {
        server = new ProcessBuilder("python3", "stubs/api_server.py", "0", "stubs/data.json")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
        // Blocks until the first line is printed: "listening on 54321" gives port "54321". By then
        // the server is accepting requests.
        String port = out.readLine().replace("listening on ", "");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        // Draining the output keeps the server from stalling on a full pipe. The daemon flag lets
        // the JVM exit while lines() is still waiting.
        Thread reader = new Thread(() -> out.lines().forEach(log::add));
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    protected void after() {
        server.destroy();
        // Cleared so that a later test, including one that overrode the port, does not send
        // requests through a stopped proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The lines the stand-in printed for the requests to one endpoint, in order. */
    public List<String> requests(String endpoint) {
        List<String> lines = new ArrayList<>();
        for (String line : log) {
            // The leading slash and trailing space make the match exact, so
            // "question_response.php" does not match a line for "/question_temp_response.php ".
            if (line.contains("/" + endpoint + " ")) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Signs a user in as the app keeps one: a row of SQLiteHandler's table and SessionManager's user id. */
    public static void signIn(String uid) {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues user = new ContentValues();
        user.put("uid", uid);
        new SQLiteHandler(context).getWritableDatabase().insert("user", null, user);
        new SessionManager(context).setUserID(uid);
    }

    /** Runs the main looper, where Volley delivers replies, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // After ten seconds the assertion fails the test. Each pass sleeps 20 ms so the network
        // threads can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
