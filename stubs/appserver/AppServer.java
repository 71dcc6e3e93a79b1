/*
 * Replacement for the app's HTTP API server (the hosts HostConfig names): plain Java on
 * com.sun.net.httpserver, listening on 127.0.0.1, keeping everything in memory. Each part of the
 * app serves its endpoints from a Routes class registered in the constructor below; the tests and
 * the start command start it and point the app at it through HostConfig's test-host setting.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {

    /** One request as a route sees it: method, path, query and form parameters, raw body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A route answers with a status and a body (JSON text as a rule), or null when it does not match. */
    public interface Route {
        Response handle(Request request) throws Exception;
    }

    public static class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        /** Extra answer headers (Set-Cookie of a login, for one). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response error(int status, String message) {
            return new Response(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer mServer;
    private final Map<String, Route> mRoutes = new java.util.concurrent.ConcurrentHashMap<>();
    /** Every request received, newest last, so tests can check what reached the server. */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    /** The start's state (launch data, start-page ads, home page, message center). */
    public final StartRoutes launch;
    /** The payment part's state (balance, orders, withdrawals). */
    public final PaymentRoutes payment;
    /** The family doctor part's state (health record, personal doctor services). */
    public final FamilyRoutes family;
    /** The steps and assistant part's state (step and sleep records, archive, gold tasks). */
    public final AssistantRoutes assistant;
    /** The account part's state (users, passwords, sent codes, sessions). */
    public final AccountRoutes account;
    /** The integrations part's state: the ad server, the hot-fix patches, the usage statistics. */
    public final AdsRoutes ads;
    public final HotfixRoutes hotfix;
    public final StatRoutes stat;
    /** The asking part's state (patient profiles, questions). */
    public final AskdocAskRoutes askdocAsk;
    /** The asking part's free-question limit and the ads watched for a free question. */
    public final AskdocAsk2Routes askdocAsk2;
    /** The messages part's state (favourites, my services, doctor topics, medical forum). */
    public final MessageRoutes messages;
    /** The base part's state (share infos of web pages). */
    public final BaseRoutes base;
    /** The doctor services part's state (doctors, phone services, registrations, pharmacy, topics, VIP cards). */
    public final AskdocRestRoutes askdocRest;
    /** The doctor services' second section: hospital guide, lessons, find-hospital, invitations, members. */
    public final AskdocRest2Routes askdocRest2;
    /** The health record part's state (profiles, tools, records). */
    public final EhrRoutes ehr;
    /** The knowledge and search part's state (knowledge base, self-test answers). */
    public final KnowledgeRoutes knowledge;
    /** The news and community part's state (news and comments, communities, posts, uploads). */
    public final MediaRoutes media;
    /** The live talks part's state (rooms, talks and their messages, gifts). */
    public final LiveRoutes live;
    /** The modules part's state (health plans, periods, survey, coins, coupons, user info). */
    public final ModulesRoutes modules;
    /** Set by a test to make every answer fail with this status. */
    public volatile int failAllWith = 0;

    public AppServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::dispatch);
        // Each part registers its routes here.
        launch = new StartRoutes(this);
        payment = new PaymentRoutes(this);
        family = new FamilyRoutes(this, payment);
        assistant = new AssistantRoutes(this);
        account = new AccountRoutes(this);
        knowledge = KnowledgeRoutes.register(this);
        ads = new AdsRoutes(this);
        hotfix = new HotfixRoutes(this);
        stat = new StatRoutes(this);
        askdocAsk = new AskdocAskRoutes(this);
        askdocAsk2 = new AskdocAsk2Routes(this);
        // The health records also serve the patient profiles (/api/patient_profile/) of the ask
        // and self-check screens: the same people, whose screens open a patient by its record id.
        ehr = EhrRoutes.register(this);
        messages = new MessageRoutes(this);
        base = new BaseRoutes(this);
        askdocRest = new AskdocRestRoutes(this);
        askdocRest2 = new AskdocRest2Routes(this);
        media = new MediaRoutes(this, account, messages);
        live = new LiveRoutes(this, account, payment);
        modules = new ModulesRoutes(this, account);
    }

    /** Serves requests whose path starts with prefix (longest prefix first, see dispatch). */
    public void route(String prefix, Route route) {
        // Two parts may serve the same prefix: the later asks first, and hands on by answering null.
        Route before = mRoutes.get(prefix);
        mRoutes.put(prefix, before == null ? route : request -> {
            Response answer = route.handle(request);
            return answer != null ? answer : before.handle(request);
        });
    }

    public AppServer start() {
        mServer.start();
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = parse(exchange);
            received.add(request);
            // The routes whose prefix the path starts with, longest prefix first; a route that
            // answers null (does not match) hands the request on to the next shorter one.
            List<Map.Entry<String, Route>> matching = new ArrayList<>();
            for (Map.Entry<String, Route> entry : mRoutes.entrySet()) {
                if (request.path.startsWith(entry.getKey())) {
                    matching.add(entry);
                }
            }
            matching.sort((a, b) -> b.getKey().length() - a.getKey().length());
            if (failAllWith != 0) {
                response = Response.error(failAllWith, "failing on request");
            } else if (matching.isEmpty()) {
                response = Response.error(404, "no route for " + request.path);
            } else {
                response = null;
                for (int i = 0; i < matching.size() && response == null; i++) {
                    response = matching.get(i).getValue().handle(request);
                }
                if (response == null) {
                    response = Response.error(404, "not found: " + request.path);
                }
            }
        } catch (Exception e) {
            response = Response.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(response.body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream is = exchange.getRequestBody()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            body = bos.toByteArray();
        }
        Map<String, String> params = new LinkedHashMap<>();
        decodeInto(params, exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeInto(params, new String(body, StandardCharsets.UTF_8));
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, headers, body);
    }

    private static void decodeInto(Map<String, String> into, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Requests received on paths that start with prefix, oldest first. */
    public List<Request> receivedOn(String prefix) {
        List<Request> out = new ArrayList<>();
        for (Request r : received) {
            if (r.path.startsWith(prefix)) {
                out.add(r);
            }
        }
        return out;
    }
}
