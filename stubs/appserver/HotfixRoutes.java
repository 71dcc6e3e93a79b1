/*
 * Replacement server routes of the hot-fix patches (me.garsavio.patch.PatchManager): the patch
 * check /api/v8/hotfix/?patch_version=N answers with the newest published patch above N (or none,
 * or the withdrawal of the patches), and the patch files are served under /api/v8/hotfix/file/.
 * A test publishes patches; with none published every check answers "no patch".
 */
package appserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.TreeMap;

public class HotfixRoutes {

    private static class Patch {
        final byte[] data;
        final boolean instantUpdate;
        final boolean needReset;

        Patch(byte[] data, boolean instantUpdate, boolean needReset) {
            this.data = data;
            this.instantUpdate = instantUpdate;
            this.needReset = needReset;
        }
    }

    private final AppServer mServer;
    private final Object mLock = new Object();
    private final TreeMap<Integer, Patch> mPatches = new TreeMap<>();
    private boolean mWithdrawn = false;

    HotfixRoutes(AppServer server) {
        mServer = server;
        server.route("/api/v8/hotfix/", this::check);
        server.route("/api/v8/hotfix/file/", this::file);
    }

    /** Publishes patch version with the given content. */
    public void publish(int version, byte[] data, boolean instantUpdate, boolean needReset) {
        synchronized (mLock) {
            mPatches.put(version, new Patch(data, instantUpdate, needReset));
            mWithdrawn = false;
        }
    }

    /** Withdraws every patch: the next check tells the app to remove its patch. */
    public void withdraw() {
        synchronized (mLock) {
            mPatches.clear();
            mWithdrawn = true;
        }
    }

    private AppServer.Response check(AppServer.Request r) throws Exception {
        int current;
        try {
            current = Integer.parseInt(r.param("patch_version"));
        } catch (NumberFormatException e) {
            return AppServer.Response.json(new JSONObject().put("error_code", 1).toString());
        }
        synchronized (mLock) {
            JSONObject answer = new JSONObject().put("error_code", 0);
            if (mWithdrawn) {
                answer.put("data", new JSONObject().put("is_remove", true));
            } else if (!mPatches.isEmpty() && mPatches.lastKey() > current) {
                int version = mPatches.lastKey();
                Patch patch = mPatches.get(version);
                answer.put("data", new JSONObject().put("is_remove", false)
                        .put("patch_version", version)
                        .put("md5", md5(patch.data))
                        .put("url", mServer.baseUrl() + "/api/v8/hotfix/file/" + version)
                        .put("instant_update", patch.instantUpdate)
                        .put("need_reset", patch.needReset));
            }
            return AppServer.Response.json(answer.toString());
        }
    }

    private AppServer.Response file(AppServer.Request r) throws JSONException {
        Patch patch;
        try {
            int version = Integer.parseInt(r.path.substring("/api/v8/hotfix/file/".length()));
            synchronized (mLock) {
                patch = mPatches.get(version);
            }
        } catch (NumberFormatException e) {
            patch = null;
        }
        if (patch == null) {
            return AppServer.Response.error(404, "no such patch");
        }
        return new AppServer.Response(200, "application/octet-stream", patch.data);
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
