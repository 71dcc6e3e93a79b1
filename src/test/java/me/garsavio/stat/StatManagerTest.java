package me.garsavio.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sessions and events are stored, then uploaded to serverURL/stat/event_analyse/data_upload/ with
 * the stat info in the query and the device id in the body; bad input is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StatManagerTest {

    @Test
    public void sessionAndEventsAreUploadedToTheStatServer() throws Exception {
        final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stat/event_analyse/data_upload/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) != -1) {
                    bytes.write(b);
                }
                uploads.add(exchange.getRequestURI().getQuery() + " | " + exchange.getRequestHeaders().getFirst("sign")
                        + " | " + URLDecoder.decode(bytes.toString("UTF-8"), "UTF-8"));
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("OK".getBytes("UTF-8"));
                exchange.close();
            }
        });
        server.start();
        try {
            // A fresh manager: the process-wide one may already have been set up by an earlier
            // test's Application.
            java.lang.reflect.Constructor<StatManager> constructor = StatManager.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            StatManager stat = constructor.newInstance();
            stat.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort(),
                    "stat-key", "device-42");
            stat.setStatInfo("app=7&platform=android");

            try {
                stat.recordEvent("", null);
                throw new AssertionError("an empty key must be refused");
            } catch (IllegalArgumentException expected) {
            }

            stat.onStart();
            Map<String, String> segmentation = new HashMap<String, String>();
            segmentation.put("from", "home");
            stat.recordEvent("open_news", segmentation);
            stat.recordEvent("pay", null, 2, 9.5);
            stat.onStop();

            long end = System.currentTimeMillis() + 10000;
            while (uploads.size() < 3 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(3, uploads.size());
            String begin = uploads.get(0);
            assertTrue(begin, begin.startsWith("app=7&platform=android | "));
            assertTrue(begin, begin.contains("app_key=stat-key"));
            assertTrue(begin, begin.contains("begin_session=1"));
            assertTrue(begin, begin.endsWith("&device_id=device-42"));
            String events = uploads.get(1);
            assertTrue(events, events.contains("\"key\":\"open_news\""));
            assertTrue(events, events.contains("\"from\":\"home\""));
            assertTrue(events, events.contains("\"key\":\"pay\""));
            assertTrue(events, events.contains("\"count\":2"));
            assertTrue(uploads.get(2), uploads.get(2).contains("end_session=1"));
            // every upload is signed
            assertEquals(32, uploads.get(0).split(" \\| ")[1].length());
        } finally {
            server.stop(0);
        }
    }
}
