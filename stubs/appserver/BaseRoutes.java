/*
 * Replacement server routes of the base part: the web pages the settings screens open (help, team,
 * statement), each with the script that talks to the app through its JS bridge
 * (GarsavioNativeBridge); the share info of a web page by its share key (tests publish it); and
 * the test settings' "who am I" (the name of the user the request's session belongs to).
 */
package appserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseRoutes {

    private final AppServer mServer;
    private final Map<String, JSONObject> mShareInfos = new ConcurrentHashMap<>();

    BaseRoutes(AppServer server) {
        mServer = server;
        server.route("/webapp/help/", r -> page("帮助", "常见问题"));
        server.route("/webapp/team/", r -> page("我们的团队", "团队介绍"));
        server.route("/webapp/statement/", r -> page("声明", "使用声明"));
        server.route("/api/v5/wap_share_info", this::shareInfo);
        server.route("/api/test/username", this::username);
    }

    /** Publishes what sharing the page of this share key shares. */
    public void setShareInfo(String shareKey, String title, String desc, String image, String url) {
        try {
            mShareInfos.put(shareKey, new JSONObject().put("title", title).put("desc", desc)
                    .put("image", image).put("url", url));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A page whose script names itself to the app once loaded. */
    private static AppServer.Response page(String title, String heading) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + heading + "</h1>"
                + "<script>if (window.GarsavioNativeBridge) { GarsavioNativeBridge.setTitle('" + heading + "'); }"
                + "</script></body></html>";
        return new AppServer.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private AppServer.Response shareInfo(AppServer.Request r) {
        String key = r.param("share_key");
        JSONObject info = key == null ? null : mShareInfos.get(key);
        if (info == null) {
            return AppServer.Response.error(404, "no share info for " + key);
        }
        return AppServer.Response.json(info.toString());
    }

    private AppServer.Response username(AppServer.Request r) throws JSONException {
        AccountRoutes.User user = mServer.account.currentUser(r);
        if (user == null) {
            return AppServer.Response.error(403, "not logged in");
        }
        return AppServer.Response.json(new JSONObject().put("username", user.phone).toString());
    }
}
