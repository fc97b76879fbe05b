package com.selsavik.nbdei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Does what Android's launcher does: resolves the MAIN/LAUNCHER activity from the manifest, creates
 * it and follows the Intents it starts. The server address comes from the system property
 * "server.url", else from the stub server (stubs/server) served here on 127.0.0.1.
 */
public class AppStart {
    private static String serverUrl;

    public static String serverUrl() throws Exception {
        if (serverUrl == null) {
            serverUrl = System.getProperty("server.url");
        }
        if (serverUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                File file = new File("stubs/server" + exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.exists() ? 200 : 404, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return serverUrl;
    }

    /** Starts the app as the launcher does and returns the activity it reaches (MainActivity). */
    public static MainActivity launch() throws Exception {
        ConfigConst.ServerUrl = serverUrl();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        return (MainActivity) follow(welcome);
    }

    /** Creates and shows the activity that this one started last. */
    public static Activity follow(Activity from) throws Exception {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
}
