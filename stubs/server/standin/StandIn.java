// Stands in for the app's HTTP API server (the paths under /buyer007/) and for its chat server
// (client.MessageProto over TCP). Both run on 127.0.0.1 over in-memory state that is loaded from
// seed.json beside this file; the server also stands in for the SMS gateway (captcha codes).
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class StandIn {

    /** A loopback address; -Dstandin.host=127.0.0.N lets runs side by side each have their own chat port 3309 */
    public static final String HOST = System.getProperty("standin.host", "127.0.0.1");
    public static final int CHAT_PORT = 3309;
    /** The seeded user of seed.json, for tests and tries */
    public static final String SEEDED_PHONE = "13800000000";
    public static final String SEEDED_PASSWORD = "abc123";

    static volatile Store store;
    private static HttpServer http;
    private static Chat chat;

    /**
     * Starts HTTP on a free port and chat on 3309 the first time; every call loads the seed state
     * afresh. Returns the base URL the app must use.
     */
    public static synchronized String start() throws IOException {
        store = Store.load();
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
            http.createContext("/", new Api());
            // Requests are served side by side, as a real server does, so replies come in any order.
            http.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task);
                t.setDaemon(true);
                return t;
            }));
            http.start();
            chat = new Chat();
            // Robolectric loads this class afresh in each sandbox (a test in native graphics mode
            // gets its own); the chat server the first one started in this JVM keeps the port.
            if (System.getProperty("standin.chat") == null) {
                chat.start(HOST, CHAT_PORT);
                System.setProperty("standin.chat", HOST + ":" + CHAT_PORT);
            }
        }
        return baseUrl();
    }

    /** The service URL the app's setting must hold: http://127.0.0.1:port/buyer007/ */
    public static String baseUrl() {
        return "http://" + HOST + ":" + http.getAddress().getPort() + "/buyer007/";
    }

    /** The captcha code last generated for a phone, or null. */
    public static String captcha(String phone) {
        synchronized (store) {
            JsonObject c = store.find("captchas", "mobile", phone);
            return c == null ? null : c.get("code").getAsString();
        }
    }

    /** A copy of a table's rows (users, favourites, history, reservations, feedback, orders, ...). */
    public static List<JsonObject> rows(String table) {
        synchronized (store) {
            return new ArrayList<>(store.t(table));
        }
    }

    public static JsonObject user(String phone) {
        synchronized (store) {
            return store.find("users", "mobile", phone);
        }
    }

    /** Rent income minus the withdrawals that were not rejected. */
    public static double balance(int userId) {
        synchronized (store) {
            return store.balance(String.valueOf(userId));
        }
    }

    /** Publishes a new app version (upgrade 1 = forced), which the next version check offers. */
    public static void publishVersion(double version, String downloadUrl, int upgrade) {
        synchronized (store) {
            JsonObject v = store.config.getAsJsonObject("version");
            v.addProperty("version", version);
            v.addProperty("downloadUrl", downloadUrl);
            v.addProperty("upgrade", upgrade);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("HTTP " + baseUrl());
        System.out.println("chat " + HOST + ":" + CHAT_PORT);
        Thread.currentThread().join();
    }
}
