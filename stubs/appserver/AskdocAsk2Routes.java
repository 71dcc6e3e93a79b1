/*
 * Replacement server routes of the asking part, second half: the daily limit of free questions
 * (questions over it wait in a queue, the limit notice tells how many), and the ads a user may
 * watch instead of paying rain drops for a free question, and the refund of a paid question
 * (kind and price) not yet answered, and the chats with a pharmacist about medicines bought. The questions themselves live in
 * AskdocAskRoutes. Everything lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
    /** Paid questions: kind (qa_type) and price; refunded ones by id with the amount paid back. */
    private final Map<String, Object[]> mPaid = new LinkedHashMap<>();
    public final Map<String, Double> refunded = new LinkedHashMap<>();
    /** Chats by id: the user, the pharmacist (id, name, title) and the messages, oldest first. */
    private final Map<String, Object[]> mChats = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> mChatMessages = new LinkedHashMap<>();
    private int mNextMessageId = 1;

    public AskdocAsk2Routes(AppServer server) {
        mServer = server;
        server.route("/api/v5/limit_ask/infos/", this::limitInfos);
        server.route("/ad/get_qa_ad_info/", this::qaAdInfo);
        server.route("/api/v8/qa_ad_success/", this::qaAdSuccess);
        server.route("/api/clinic/", this::refund);
        server.route("/api/v8/problem/", this::refundInfo);
        server.route("/api/chat/conversation/detail/", this::conversationDetail);
        server.route("/api/chat/content/create/", this::conversationPost);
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

    /** The question was paid for: its kind (qa_type, e.g. qa_upgrade) and the price. */
    public void setPaid(String problemId, String qaType, double price) {
        synchronized (mLock) {
            mPaid.put(problemId, new Object[]{qaType, price});
        }
    }

    /** A paid question's page tells its kind; while open and not refunded, its more panel offers the refund. */
    void paidDetail(String problemId, JSONObject info, JSONObject edit) throws JSONException {
        synchronized (mLock) {
            Object[] paid = mPaid.get(problemId);
            if (paid == null) {
                return;
            }
            info.put("qa_type", paid[0]);
            if (edit != null && !refunded.containsKey(problemId)) {
                edit.put("more", new JSONArray().put(new JSONObject().put("type", "refund")));
            }
        }
    }

    /** /api/clinic/problem/{id}/refund/: the asker takes back a paid question no doctor answered; it closes. */
    private AppServer.Response refund(AppServer.Request request) throws JSONException {
        String[] parts = request.path.split("/");
        if (parts.length != 6 || !"problem".equals(parts[3]) || !"refund".equals(parts[5])) {
            return null;
        }
        AskdocAskRoutes.Problem problem = mServer.askdocAsk.problem(parts[4]);
        AccountRoutes.User user = mServer.account.currentUser(request);
        if (problem == null || user == null || user.id != problem.userId) {
            return AppServer.Response.error(403, "not the asker");
        }
        if (problem.doctor != null) {
            return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "医生已回复，不能退款").toString());
        }
        synchronized (mLock) {
            Object[] paid = mPaid.get(problem.id);
            if (paid == null || refunded.containsKey(problem.id)) {
                return AppServer.Response.json(new JSONObject().put("success", false).put("error_msg", "没有可退的款项").toString());
            }
            refunded.put(problem.id, (Double) paid[1]);
        }
        mServer.askdocAsk.close(problem.id);
        return AppServer.Response.json(new JSONObject().put("success", true).toString());
    }

    /** /api/v8/problem/{id}/refund_info/: the refund of the asker's question and the doctors offered instead (none here). */
    private AppServer.Response refundInfo(AppServer.Request request) throws JSONException {
        String[] parts = request.path.split("/");
        if (parts.length != 6 || !"refund_info".equals(parts[5])) {
            return null;
        }
        AskdocAskRoutes.Problem problem = mServer.askdocAsk.problem(parts[4]);
        AccountRoutes.User user = mServer.account.currentUser(request);
        if (problem == null || user == null || user.id != problem.userId) {
            return AppServer.Response.error(403, "not the asker");
        }
        synchronized (mLock) {
            Double amount = refunded.get(problem.id);
            if (amount == null) {
                return AppServer.Response.json(new JSONObject().put("error_code", 1).put("error_msg", "该问题没有退款").toString());
            }
            return AppServer.Response.json(new JSONObject().put("error_code", 0).put("data", new JSONObject()
                    .put("refund_info", new JSONObject().put("price", amount).put("status", "s"))
                    .put("doctors", new JSONArray())).toString());
        }
    }

    /** A chat of the user with a pharmacist (as buying medicine opens one); returns its id. */
    public String addChat(int userId, String doctorId, String doctorName, String doctorTitle) {
        synchronized (mLock) {
            String id = "c" + (mChats.size() + 1);
            mChats.put(id, new Object[]{userId, doctorId, doctorName, doctorTitle});
            mChatMessages.put(id, new ArrayList<>());
            return id;
        }
    }

    /** The pharmacist writes in the chat. */
    public void pharmacistSays(String chatId, String text) throws JSONException {
        addMessage(chatId, "doctor", "text", new JSONObject().put("text", text));
    }

    /** The texts of a chat's messages, oldest first, each as role: text. */
    public List<String> chatTexts(String chatId) {
        synchronized (mLock) {
            List<String> out = new ArrayList<>();
            for (JSONObject m : mChatMessages.get(chatId)) {
                out.add(m.optJSONObject("user_info").optString("role") + ": " + m.optJSONObject("content").optString("text"));
            }
            return out;
        }
    }

    private String addMessage(String chatId, String role, String format, JSONObject content) throws JSONException {
        synchronized (mLock) {
            Object[] chat = mChats.get(chatId);
            String id = String.valueOf(mNextMessageId++);
            mChatMessages.get(chatId).add(new JSONObject().put("conversation_id", chatId).put("id", id)
                    .put("format", format).put("content", content).put("from_type", "user")
                    .put("timestamp", System.currentTimeMillis())
                    .put("user_info", new JSONObject().put("id", "doctor".equals(role) ? 0 : chat[0])
                            .put("name", "doctor".equals(role) ? chat[2] : "").put("role", role)));
            return id;
        }
    }

    /** The chat's user, or null when the request is not from them. */
    private Object[] chatOf(AppServer.Request request) {
        AccountRoutes.User user = mServer.account.currentUser(request);
        synchronized (mLock) {
            Object[] chat = mChats.get(request.param("conversation_id"));
            return chat == null || user == null || user.id != (Integer) chat[0] ? null : chat;
        }
    }

    /**
     * /api/chat/conversation/detail/?conversation_id=&last_id=&count=&direction=: direction down
     * gives the messages after last_id (-1: the newest count), up the count messages before it.
     */
    private AppServer.Response conversationDetail(AppServer.Request request) throws JSONException {
        Object[] chat = chatOf(request);
        if (chat == null) {
            return AppServer.Response.error(403, "not the user's chat");
        }
        int lastId = Integer.parseInt(request.param("last_id"));
        int count = Integer.parseInt(request.param("count"));
        boolean up = "up".equals(request.param("direction"));
        List<JSONObject> picked = new ArrayList<>();
        synchronized (mLock) {
            for (JSONObject m : mChatMessages.get(request.param("conversation_id"))) {
                int id = m.getInt("id");
                if (lastId == -1 || (up ? id < lastId : id > lastId)) {
                    picked.add(m);
                }
            }
        }
        if (up || lastId == -1) {
            picked = picked.subList(Math.max(0, picked.size() - count), picked.size());
        } else {
            picked = picked.subList(0, Math.min(count, picked.size()));
        }
        return AppServer.Response.json(new JSONObject().put("error_code", 0).put("message_list", new JSONArray(picked))
                .put("doctor_info", new JSONObject().put("id", chat[1]).put("name", chat[2]).put("title", chat[3])).toString());
    }

    /** POST /api/chat/content/create/: the user's message (text, image or audio) joins the chat. */
    private AppServer.Response conversationPost(AppServer.Request request) throws JSONException {
        if (!"POST".equals(request.method)) {
            return AppServer.Response.error(405, "POST only");
        }
        if (chatOf(request) == null) {
            return AppServer.Response.error(403, "not the user's chat");
        }
        String format = request.param("format");
        JSONObject content = new JSONObject(request.param("content") == null || request.param("content").isEmpty() ? "{}" : request.param("content"));
        boolean empty = "text".equals(format) ? content.optString("text").trim().isEmpty()
                : "image".equals(format) ? content.optJSONArray("urls") == null
                : !"audio".equals(format) || content.optString("url").isEmpty();
        if (empty) {
            return AppServer.Response.json(new JSONObject().put("error_code", 1).put("error_msg", "消息为空").toString());
        }
        String id = addMessage(request.param("conversation_id"), "patient", format, content);
        return AppServer.Response.json(new JSONObject().put("error_code", 0).put("id", id).toString());
    }
}
