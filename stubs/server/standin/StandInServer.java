// Stand-in for the servers the app calls that can't be reached here: Instagram's post pages and
// comment query (www.instagram.com) and the draw backend (app.example, api.example,
// luckydraw.example). It listens on 127.0.0.1, ports 80 and 443; stubs/hosts points those host
// names here and stubs/standin.p12 is their certificate. Posts and comments come from the JSON file
// named by -Dstandin.posts (default stubs/posts.json); saved winners and tokens live in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

    /** Comments that a post page holds; the rest come from the query. */
    static final int PAGE_COMMENTS = 12;

    /** Push tokens posted to notitoken.php. */
    public static final List<String> tokens = Collections.synchronizedList(new ArrayList<String>());

    private static final Map<String, JSONArray> winners = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) return;
        char[] password = "standin".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/standin.p12")) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https}) {
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        started = true;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange);
        int status = 200;
        String type = "application/json";
        String body;
        try {
            if (path.matches("/p/[^/]+/")) {
                String shortcode = path.split("/")[2];
                JSONObject post = post(shortcode);
                boolean session = String.valueOf(exchange.getRequestHeaders().get("Cookie")).contains("sessionid=");
                body = post == null ? null : page(shortcode, post, session);
                type = "text/html; charset=utf-8";
            } else if (path.equals("/graphql/query/")) {
                JSONObject variables = new JSONObject(params.get("variables"));
                JSONObject post = post(variables.getString("shortcode"));
                body = post == null ? null : new JSONObject().put("data", new JSONObject().put("shortcode_media",
                        new JSONObject().put("edge_media_to_parent_comment",
                                comments(post, variables.optString("after"), variables.getInt("first"))))).toString();
            } else if (path.equals("/draw/winsaved.php")) {
                String code = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase();
                winners.put(code, new JSONArray(params.get("winner")));
                body = new JSONObject().put("code", code).toString();
            } else if (path.equals("/garlania/getwin.php")) {
                JSONArray list = winners.get(String.valueOf(params.get("id")));
                body = list != null ? list.toString() : "No draw was saved under this code.";
            } else if (path.equals("/garlania/notitoken.php") && params.get("token") != null) {
                tokens.add(params.get("token"));
                body = "ok";
            } else {
                body = null;
            }
        } catch (JSONException | NullPointerException e) {
            status = 400;
            body = "Bad request: " + e.getMessage();
        }
        if (body == null) {
            status = 404;
            body = "Not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The post under shortcode in the data file, or null. */
    static JSONObject post(String shortcode) throws IOException, JSONException {
        String file = System.getProperty("standin.posts", "stubs/posts.json");
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).optJSONObject(shortcode);
    }

    /** A post page: the _sharedData script, then the post with its first comments. */
    static String page(String shortcode, JSONObject post, boolean session) throws JSONException {
        JSONObject config = new JSONObject()
                .put("csrf_token", UUID.randomUUID().toString().replace("-", ""))
                .put("viewer", session ? new JSONObject() : JSONObject.NULL);
        JSONObject shared = new JSONObject().put("config", config)
                .put("rollout_hash", Integer.toHexString(post.toString().hashCode()));
        JSONArray caption = new JSONArray().put(new JSONObject().put("node", new JSONObject().put("text", post.getString("caption"))));
        JSONObject media = new JSONObject()
                .put("shortcode", shortcode)
                .put("display_url", post.getString("display_url"))
                .put("is_video", post.getBoolean("is_video"))
                .put("edge_media_preview_like", new JSONObject().put("count", post.getInt("likes")))
                .put("edge_media_to_caption", new JSONObject().put("edges", caption))
                .put("edge_media_to_parent_comment", comments(post, "", PAGE_COMMENTS))
                .put("owner", post.getJSONObject("owner"));
        return "<html><body>\n<script type=\"text/javascript\">window._sharedData = " + shared + ";</script>\n"
                + "<script type=\"text/javascript\">window.__additionalDataLoaded('/p/" + shortcode + "/',"
                + new JSONObject().put("graphql", new JSONObject().put("shortcode_media", media)) + ");</script>\n</body></html>";
    }

    /** Up to first comments after the cursor (the index of the next comment), with page_info. */
    static JSONObject comments(JSONObject post, String after, int first) throws JSONException {
        JSONArray all = post.getJSONArray("comments");
        int start = after.isEmpty() ? 0 : Integer.parseInt(after);
        int end = Math.min(all.length(), start + first);
        JSONArray edges = new JSONArray();
        for (int i = start; i < end; i++) {
            JSONObject comment = all.getJSONObject(i);
            String username = comment.getString("username");
            JSONObject owner = new JSONObject().put("username", username)
                    .put("profile_pic_url", "https://www.instagram.com/static/" + username + ".jpg");
            edges.put(new JSONObject().put("node", new JSONObject().put("text", comment.getString("text")).put("owner", owner)));
        }
        JSONObject pageInfo = new JSONObject().put("has_next_page", end < all.length())
                .put("end_cursor", end < all.length() ? String.valueOf(end) : "");
        return new JSONObject().put("count", all.length()).put("page_info", pageInfo).put("edges", edges);
    }

    /** The query string's and the form body's parameters. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
