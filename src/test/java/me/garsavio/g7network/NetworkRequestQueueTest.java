package me.garsavio.g7network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import me.garsavio.net.DefaultHttpGenerator;
import me.garsavio.auth.result.AuthTaskResult;

/**
 * Requests really go over HTTP (okhttp for BaseHttpRequest, HttpURLConnection for
 * DefaultHttpGenerator) to a server on 127.0.0.1, and results come back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestQueueTest {

    private HttpServer mServer;
    /**
     * Server handler threads add to this list while the test thread reads it, hence the
     * synchronized wrapper.
     */
    private final List<String> mReceived = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and base() reads the chosen one back.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/echo/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = read(exchange.getRequestBody());
                // Each entry is recorded as method, URI and body, for example POST /echo/post
                // a=1&b=2. An empty body leaves a trailing space.
                mReceived.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
                // Echoing the method shows which HTTP method was used; body a=1&b=2 gives
                // {"method":"POST","body":"a=1&b=2"}.
                byte[] reply = ("{\"method\":\"" + exchange.getRequestMethod() + "\",\"body\":\"" + body + "\"}").getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The declared length is the byte count of the UTF-8 reply, which
                // sendResponseHeaders needs.
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                // Closing the response stream completes the exchange.
                out.close();
            }
        });
        mServer.createContext("/missing/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The request body is drained before the response is sent, even though its content
                // is not used.
                read(exchange.getRequestBody());
                byte[] reply = "{\"error_msg\":\"not here\",\"code\":44}".getBytes("UTF-8");
                // The error_msg and code fields in this body are what DefaultHttpGenerator's
                // result later exposes as getErrorMsg and resultCode.
                exchange.sendResponseHeaders(404, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        mServer.start();
    }

    @After
    public void stopServer() {
        // stop(0) shuts down without a grace period for open exchanges.
        mServer.stop(0);
    }

    private String base() {
        // Built on each call from the bound port, which differs from run to run.
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        // read returns -1 at the end of the stream, which the > 0 test also treats as the end.
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /**
     * The annotation sets the HTTP method. The local Get class below carries its own GET
     * annotation, and the test expects a GET from it.
     */
    @ReqAttr(method = HttpMethod.POST)
    static class PostRequest extends BaseHttpRequest {
        final String url;
        final String data;

        PostRequest(String url, String data) {
            this.url = url;
            this.data = data;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected Object parseContent(String content) {
            // Prefixing the content makes it visible in getData that parseContent ran on the raw
            // body.
            return "parsed:" + content;
        }

        @Override
        protected boolean forceLoad() {
            return true;
        }

        @Override
        protected String getRequestData() {
            // Sent as the request body; the echo handler returns it inside its reply.
            return data;
        }
    }

    /**
     * Differs from PostRequest only in sending an empty body.
     */
    static class GetRequest extends PostRequest {
        GetRequest(String url) {
            super(url, "");
        }
    }

    /**
     * Polls for up to 10 seconds, running queued main-looper tasks on each turn so callbacks
     * posted there can fire. It returns null if nothing arrives in time.
     */
    private static RequestResult waitForResult(final AtomicReference<RequestResult> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            // Tasks posted to the main looper from worker threads wait until the looper is idled
            // here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    @Test
    public void postRequestReachesTheServerAndTheListenerGetsTheParsedResult() throws Exception {
        // Both result callbacks fill the same reference, so a failure also ends the wait, and the
        // calls list records which callback ran.
        final AtomicReference<RequestResult> succeeded = new AtomicReference<RequestResult>();
        final List<String> calls = new ArrayList<String>();
        NetworkRequestQueue queue = NetworkRequestQueue.getInstance(RuntimeEnvironment.getApplication());
        int taskId = queue.sendRequest(new PostRequest(base() + "/echo/post", "a=1&b=2"), new SimpleRequestListener() {
            @Override
            public void onRequestStart() {
                calls.add("start");
            }

            @Override
            public void onRequestSucceeded(RequestResult result) {
                calls.add("succeeded");
                succeeded.set(result);
            }

            @Override
            public void onRequestFailed(RequestResult result) {
                calls.add("failed");
                succeeded.set(result);
            }
        });
        // sendRequest returns a positive task id.
        assertTrue(taskId > 0);
        RequestResult result = waitForResult(succeeded);
        assertNotNull(result);
        // start comes before succeeded, and failed is never called.
        assertEquals("[start, succeeded]", calls.toString());
        assertEquals(200, result.getHttpCode());
        assertTrue(result.isStatusOK());
        assertEquals("{\"method\":\"POST\",\"body\":\"a=1&b=2\"}", result.getContent());
        // getData holds parseContent's result, while getContent holds the raw body.
        assertEquals("parsed:" + result.getContent(), result.getData());
        // The server saw the POST method, the path and the form body unchanged.
        assertEquals("POST /echo/post a=1&b=2", mReceived.get(0));
    }

    @Test
    public void getRequestHasNoBody() throws Exception {
        // The local subclass is annotated GET, and its request data is empty.
        @ReqAttr(method = HttpMethod.GET)
        class Get extends GetRequest {
            Get(String url) {
                super(url);
            }
        }
        final AtomicReference<RequestResult> ref = new AtomicReference<RequestResult>();
        NetworkRequestQueue.getInstance(RuntimeEnvironment.getApplication())
                .sendRequest(new Get(base() + "/echo/get?x=1"), new SimpleRequestListener() {
                    @Override
                    public void onRequestSucceeded(RequestResult result) {
                        ref.set(result);
                    }

                    @Override
                    public void onRequestFailed(RequestResult result) {
                        ref.set(result);
                    }
                });
        RequestResult result = waitForResult(ref);
        assertTrue(result.isStatusOK());
        // The trailing space shows the recorded body was empty.
        assertEquals("GET /echo/get?x=1 ", mReceived.get(0));
    }

    @Test
    public void unreachableServerEndsInOnRequestFailedWithTheException() throws Exception {
        // a port that was free a moment ago: nothing listens there
        HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The port is read while probe still holds it; after stop it is released and nothing
        // listens on it.
        int port = probe.getAddress().getPort();
        probe.stop(0);

        final AtomicReference<RequestResult> failed = new AtomicReference<RequestResult>();
        NetworkRequestQueue.getInstance(RuntimeEnvironment.getApplication())
                .sendRequest(new PostRequest("http://127.0.0.1:" + port + "/echo/", "x=1"), new SimpleRequestListener() {
                    @Override
                    public void onRequestSucceeded(RequestResult result) {
                    }

                    @Override
                    public void onRequestFailed(RequestResult result) {
                        failed.set(result);
                    }
                });
        RequestResult result = waitForResult(failed);
        assertNotNull(result);
        assertFalse(result.isStatusOK());
        // A connection failure carries the exception on the result, since there is no HTTP reply.
        assertNotNull(result.getException());
    }

    @Test
    public void httpErrorStatusIsNotOk() throws Exception {
        final AtomicReference<RequestResult> failed = new AtomicReference<RequestResult>();
        NetworkRequestQueue.getInstance(RuntimeEnvironment.getApplication())
                .sendRequest(new PostRequest(base() + "/missing/", "x=1"), new SimpleRequestListener() {
                    @Override
                    public void onRequestSucceeded(RequestResult result) {
                    }

                    @Override
                    public void onRequestFailed(RequestResult result) {
                        failed.set(result);
                    }
                });
        RequestResult result = waitForResult(failed);
        // A 404 still reaches onRequestFailed, with its status code kept on the result.
        assertEquals(404, result.getHttpCode());
        assertFalse(result.isStatusOK());
    }

    @Test
    public void defaultHttpGeneratorPostsWithHttpUrlConnection() throws Exception {
        DefaultHttpGenerator generator = new DefaultHttpGenerator();
        // The raw reply text is kept in rawString, and a 200 status counts as OK.
        AuthTaskResult ok = generator.postUrl(new java.net.URL(base() + "/echo/auth"), "u=1".getBytes("UTF-8"), null);
        assertTrue(ok.isStatusOK());
        assertEquals("{\"method\":\"POST\",\"body\":\"u=1\"}", ok.rawString);

        AuthTaskResult missing = generator.getUrl(new java.net.URL(base() + "/missing/"), null);
        // The /missing/ handler answers any method, so this GET also gets a 404.
        assertFalse(missing.isStatusOK());
        assertEquals(404, missing.statusCode);
        assertEquals("not here", missing.getErrorMsg());
        assertEquals(44, missing.resultCode);
    }

    @Test
    public void httpTaskRunsInBackgroundAndPostsOnTheMainThread() throws Exception {
        final AtomicReference<String> done = new AtomicReference<String>();
        final Thread main = Thread.currentThread();
        // The type parameters are params, progress and result, as the overridden methods show.
        new HttpTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                // Tags which thread ran the background work.
                return (Thread.currentThread() == main ? "main:" : "worker:") + params[0];
            }

            @Override
            protected void onPostExecute(String s) {
                // Appends which thread ran the post step. A correct run gives worker:job@main: the
                // work ran off the main thread and the result came back on it.
                done.set(s + (Thread.currentThread() == main ? "@main" : "@other"));
            }
        }.execute("job");
        long end = System.currentTimeMillis() + 10000;
        // The same polling as waitForResult: idle the main looper so onPostExecute can run, for up
        // to 10 seconds.
        while (done.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("worker:job@main", done.get());
    }
}
