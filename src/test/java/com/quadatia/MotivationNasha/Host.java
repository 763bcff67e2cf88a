package com.quadatia.MotivationNasha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The device's part for tests and the start: the stand-in backend, the setting that points the app
 * at it, and a main looper that runs until a network result has arrived.
 */
public final class Host {

    public static StubBackend backend;
    static HttpServer standIn;
    static int port;

    /** Starts the stand-in once and points the app's backend setting at it. */
    public static StubBackend backend() throws IOException {
        // The property is set only here, before the launch reads it, because ApiClient.BASE_URL is
        // fixed on first load.
        if (backend == null) {
            backend = new StubBackend(0);
            System.setProperty("backend.url", backend.url());
        }
        return backend;
    }

    /**
     * Until restoreBackend(), the backend's port answers every request with status and body, or
     * refuses the connection when status is 0.
     */
    public static void answerAll(int status, String body) throws IOException {
        // The port is kept so restoreBackend can serve again on the address the app already uses.
        port = backend().port();
        // The stub must let go of the port before another server can bind it.
        backend.stop();
        // With status 0 nothing listens on the port, so connections are refused.
        if (status != 0) {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            standIn = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            standIn.createContext("/", exchange -> {
                // For HttpServer, -1 means no body, while 0 would mean a chunked body of unknown
                // length.
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            standIn.start();
        }
    }

    /** Serves the stand-in backend again on its port. */
    public static void restoreBackend() throws IOException {
        if (standIn != null) {
            standIn.stop(0);
            standIn = null;
        }
        // Same port, so the URL already in backend.url and in loaded classes stays valid.
        backend = new StubBackend(port);
    }

    /** The entries that the stand-in serves at motivational_story_{name}. */
    public static List<Map<String, String>> served(String name) throws IOException {
        // This path is relative to the working directory.
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/v1/motivational_story",
                "motivational_story_" + name + ".json")), StandardCharsets.UTF_8);
        return new Gson().fromJson(json.replace("{host}", backend().url()),
                new TypeToken<List<Map<String, String>>>() { }.getType());
    }

    /** Runs the main looper, letting time pass, until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms real sleep, about 10 s. Replies arrive on other threads in
        // real time, and idleFor moves the looper's clock 50 ms per round to run posted and
        // delayed work.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more, so a condition met during the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** True once the Quotes tab shows its first image and no loading dialog is left showing. */
    public static boolean quotesLoaded(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPage);
        // Child 0 is the first page the pager made. Its drawable is null until Picasso has
        // delivered the image.
        return pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && noDialogShowing();
    }

    /** True when no dialog that the app has shown is still showing. */
    public static boolean noDialogShowing() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    /** Checks that the activity last started a chooser for plain text to send, and returns that text. */
    public static String sharedText(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call checks one start.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** BottomActivity started against the stand-in, with its first screen loaded. */
    public static BottomActivity launch() throws Exception {
        backend();
        // setup() takes the activity through create, start, resume and visible.
        BottomActivity activity = Robolectric.buildActivity(BottomActivity.class).setup().get();
        waitFor(() -> quotesLoaded(activity));
        return activity;
    }
}
