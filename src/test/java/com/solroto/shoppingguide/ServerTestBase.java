/*
 * Gives each test class one ShopServer, started before its tests and stopped after them, and
 * publishes its base URL through the system property shopguide.api. A test can use serve to swap
 * in a second server built from an edited copy of the shared data file. After each test that
 * server is stopped and the property points at the class server again. waitUntil runs the
 * Robolectric main looper until a condition holds, and login stores a server-issued token as the
 * app does.
 */
package com.solroto.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solroto.shoppingguide.network.ApiClient;
import com.solroto.shoppingguide.stub.ShopServer;
import com.solroto.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** Runs a test class against a fresh stand-in server, with shopguide.api pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /**
     * Started once per class and shared by all its tests.
     */
    protected static ShopServer server;
    /**
     * The server started by serve, if any. There is at most one per test, and it is cleared after
     * the test.
     */
    private static ShopServer changed;

    @BeforeClass
    public static void startServer() {
        server = ShopServer.start();
        System.setProperty("shopguide.api", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so no later class inherits a URL to a stopped server.
        System.clearProperty("shopguide.api");
        server.stop();
    }

    /** Points the app at another server whose data is the data file as change leaves it. */
    protected static void serve(Consumer<JsonObject> change) throws IOException {
        // The path is read relative to the working directory, so tests must run from the directory
        // that holds stubs.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/shop-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        // The edited data goes to a temp file, leaving the shared data file untouched.
        Path file = Files.createTempFile("shop-data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // shopguide.data is set only while this server starts and is removed right after.
        System.setProperty("shopguide.data", file.toString());
        changed = ShopServer.start();
        System.clearProperty("shopguide.data");
        // Only the URL moves. The class server keeps running and is used again after the test.
        System.setProperty("shopguide.api", changed.baseUrl());
    }

    @After
    public void serveUnchanged() {
        if (changed != null) {
            changed.stop();
            changed = null;
        }
        // Reset even when serve was not called, so each test starts on the class server.
        System.setProperty("shopguide.api", server.baseUrl());
    }

    /** Idles the main looper until condition holds; fails after about 10 s. */
    protected static void waitUntil(Callable<Boolean> condition) {
        try {
            // 200 rounds with at most a 50 ms sleep each give the 10 s limit. Each round idles the
            // main looper before checking, so posted main-thread work runs first.
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            // An exception from the condition or an interrupted sleep fails the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
        fail("condition not met within 10 s");
    }

    /** Logs the test user in at the server and keeps the token as the app does. */
    protected static String login() {
        Context context = RuntimeEnvironment.getApplication();
        // A blocking call on the test thread, so the token is stored before login returns. single
        // takes the one answer.
        String token = ApiClient.getService(ApiClient.BASE_URL)
                .login(ApiClient.params(context, "user/login", "phone", "13800000000", "password", "123456"))
                .toBlocking().single().getData().get("token");
        LoginUtil.saveToken(context, token);
        return token;
    }
}
