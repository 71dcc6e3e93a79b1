/*
 * Replacement server routes of the asking part, second half: the daily limit of free questions
 * (questions over it wait in a queue, the limit notice tells how many), and the ads a user may
 * watch instead of paying rain drops for a free question. The questions themselves live in
 * AskdocAskRoutes. Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AskdocAsk2Routes {

    private final Object mLock = new Object();
    private final AppServer mServer;
    /** Free questions a user may ask a day; 0 sets no limit. */
    private int mDailyFreeLimit = 0;
    /** Images of the ads shown before a free question, and how long they show (seconds). */
    private final List<String> mQaAds = new ArrayList<>();
    private int mQaAdSeconds = 5;
    /** Questions waiting for their asker to watch the ads, and those freed by watching them. */
    private final Set<String> mAwaitingAd = new LinkedHashSet<>();
    public final Set<String> freedByAd = new LinkedHashSet<>();

    public AskdocAsk2Routes(AppServer server) {
        mServer = server;
        server.route("/api/v5/limit_ask/infos/", this::limitInfos);
        server.route("/ad/get_qa_ad_info/", this::qaAdInfo);
        server.route("/api/v8/qa_ad_success/", this::qaAdSuccess);
    }

    public void setDailyFreeLimit(int limit) {
        synchronized (mLock) {
            mDailyFreeLimit = limit;
        }
    }

    /** An ad image shown before a free question; all of them show for this many seconds. */
    public void addQaAd(String imageUrl, int seconds) {
        synchronized (mLock) {
            mQaAds.add(imageUrl);
            mQaAdSeconds = seconds;
        }
    }

    public boolean hasQaAds() {
        synchronized (mLock) {
            return !mQaAds.isEmpty();
        }
    }

    /**
     * A new question over its asker's daily limit of free questions waits in the queue (status
     * "w"); it shows among the asker's services as queued.
     */
    void applyFreeLimit(AskdocAskRoutes.Problem problem) {
        int limit;
        synchronized (mLock) {
            limit = mDailyFreeLimit;
        }
        if (limit <= 0 || problem.userId == 0) {
            return;
        }
        if (askedToday(problem.userId, problem.id) >= limit) {
            problem.status = "w";
            mServer.messages.setServiceStatus(problem.id, "w", "排队中", false);
        }
    }

    /** The user's questions of today not waiting in the queue, but the one given. */
    private int askedToday(int userId, String except) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int asked = 0;
        for (AskdocAskRoutes.Problem p : mServer.askdocAsk.problems()) {
            if (p.userId == userId && !p.id.equals(except) && !"w".equals(p.status) && p.createdTime.startsWith(today)) {
                asked++;
            }
        }
        return asked;
    }

    /** /api/v5/limit_ask/infos/: the notice of the logged-in user's limit and queued questions. */
    private AppServer.Response limitInfos(AppServer.Request request) throws JSONException {
        AccountRoutes.User user = mServer.account.currentUser(request);
        if (user == null) {
            return AppServer.Response.error(403, "not logged in");
        }
        int queued = 0;
        for (AskdocAskRoutes.Problem p : mServer.askdocAsk.problems()) {
            if (p.userId == user.id && "w".equals(p.status)) {
                queued++;
            }
        }
        int limit;
        synchronized (mLock) {
            limit = mDailyFreeLimit;
        }
        return AppServer.Response.json(new JSONObject()
                .put("header", "今日免费提问已达" + limit + "个的上限")
                .put("subheader", "您有" + queued + "个问题正在排队，明天将依次提交给医生").toString());
    }

    /**
     * The asker of a question short of rain drops chose to watch the ads: the question waits for
     * that (see AskdocAskRoutes' enable_free_problem with show_qa_ad).
     */
    void awaitAd(String problemId) {
        synchronized (mLock) {
            mAwaitingAd.add(problemId);
        }
    }

    /** /ad/get_qa_ad_info/?problem_id=: the ads to watch for a question waiting for them. */
    private AppServer.Response qaAdInfo(AppServer.Request request) throws JSONException {
        synchronized (mLock) {
            if (!mAwaitingAd.contains(request.param("problem_id"))) {
                return AppServer.Response.error(400, "the question waits for no ad");
            }
            return AppServer.Response.json(new JSONObject().put("ad_type", "image")
                    .put("close_duration", mQaAdSeconds).put("image_list", new JSONArray(mQaAds)).toString());
        }
    }

    /** POST /api/v8/qa_ad_success/: the ads were watched, the question is free; signed. */
    private AppServer.Response qaAdSuccess(AppServer.Request request) throws JSONException {
        if (!"POST".equals(request.method)) {
            return AppServer.Response.error(405, "POST only");
        }
        String id = request.param("problem_id");
        if (request.param("sign") == null || request.param("timestamp") == null || request.param("app_key") == null) {
            return AppServer.Response.error(400, "unsigned");
        }
        synchronized (mLock) {
            if (id == null || !mAwaitingAd.remove(id)) {
                return AppServer.Response.error(400, "the question waits for no ad");
            }
            freedByAd.add(id);
        }
        return AppServer.Response.json(new JSONObject().put("problem_id", id).toString());
    }
}
