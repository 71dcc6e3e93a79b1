/*
 * Replacement server routes of the family doctor chat: the conversation with one's own doctor
 * (who the user and the doctor are, the conversation id, the service status and its extra info),
 * messages the user sends (stored with the user as sender), and the messages newer or older than
 * the ones the app holds. A doctor's message comes in through doctorSays. Everything lives in
 * memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FamilyChatRoutes {
    /** The user's own id on the chat server. */
    public static final int SELF_ID = 5001;

    /** A doctor the user has a chat service with. */
    public static class Doctor {
        public final String id;
        public final String name;
        public final int userId;
        public String status = "vip";
        public String type = "quanke";
        public String serviceType = "quanke_month";
        public boolean expireSoon;

        Doctor(String id, String name, int userId) {
            this.id = id;
            this.name = name;
            this.userId = userId;
        }

        public String conversationId() {
            return SELF_ID + "_" + userId;
        }
    }

    /** One message: who sent it and its content (type and text, or a file's url). */
    public static class Message {
        public final long id;
        public final String conversationId;
        public final int fromId;
        public final JSONObject content;
        /** In microseconds, as the app reads it. */
        public final long timestamp = System.currentTimeMillis() * 1000;

        Message(long id, String conversationId, int fromId, JSONObject content) {
            this.id = id;
            this.conversationId = conversationId;
            this.fromId = fromId;
            this.content = content;
        }

        JSONObject json() throws JSONException {
            return new JSONObject().put("id", String.valueOf(id)).put("conversation_id", conversationId)
                    .put("addresser_id", fromId).put("role", fromId == SELF_ID ? "patient" : "doctor")
                    .put("show_target", "all").put("timestamp", timestamp).put("content", content);
        }
    }

    private final Object mLock = new Object();
    private final Map<String, Doctor> mDoctors = new LinkedHashMap<>();
    private final List<Message> mMessages = new ArrayList<>();
    private long mNextId = 1;

    public FamilyChatRoutes(AppServer server) {
        server.route("/personal_doctor/primary_doctor/v2/my_doctor_info/", this::conversation);
        server.route("/personal_doctor/chat/", this::chat);
    }

    public Doctor addDoctor(String id, String name, int userId) {
        synchronized (mLock) {
            Doctor d = new Doctor(id, name, userId);
            mDoctors.put(id, d);
            return d;
        }
    }

    /** The doctor writes a text to the user. */
    public void doctorSays(String doctorId, String text) throws JSONException {
        synchronized (mLock) {
            Doctor d = mDoctors.get(doctorId);
            mMessages.add(new Message(mNextId++, d.conversationId(), d.userId,
                    new JSONObject().put("type", "text").put("text", text)));
        }
    }

    /** The messages of the conversation with this doctor, oldest first. */
    public List<Message> messages(String doctorId) {
        synchronized (mLock) {
            List<Message> out = new ArrayList<>();
            String conversation = mDoctors.get(doctorId).conversationId();
            for (Message m : mMessages) {
                if (m.conversationId.equals(conversation)) {
                    out.add(m);
                }
            }
            return out;
        }
    }

    private AppServer.Response conversation(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Doctor d = mDoctors.get(r.param("doctor_id"));
            if (d == null) {
                return AppServer.Response.error(404, "no such doctor");
            }
            return AppServer.Response.json(new JSONObject()
                    .put("self_info", new JSONObject().put("user_id", SELF_ID).put("ehr_id_list", new JSONArray()))
                    .put("doctor_info", new JSONObject().put("doctor_id", d.id).put("user_id", d.userId).put("name", d.name))
                    .put("conversation_id", d.conversationId())
                    .put("vip_status", d.status).toString());
        }
    }

    private AppServer.Response chat(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            switch (r.path) {
                case "/personal_doctor/chat/extra_info/user/": {
                    Doctor d = mDoctors.get(r.param("doctor_id"));
                    if (d == null) {
                        return AppServer.Response.error(404, "no such doctor");
                    }
                    return AppServer.Response.json(new JSONObject().put("vertical_type", d.type)
                            .put("service_type", d.serviceType).put("expire_soon", d.expireSoon).toString());
                }
                case "/personal_doctor/chat/message/v2/send/":
                    return send(r.param("conversation_id"), r.param("content"));
                case "/personal_doctor/chat/message/v2/receive/":
                    return list(r.param("conversation_id"), r.param("local_latest_id"), true);
                case "/personal_doctor/chat/message/v2/get_history/":
                    return list(r.param("conversation_id"), r.param("local_earliest_id"), false);
                default:
                    return null;
            }
        }
    }

    private AppServer.Response send(String conversationId, String content) throws JSONException {
        Doctor doctor = null;
        for (Doctor d : mDoctors.values()) {
            if (d.conversationId().equals(conversationId)) {
                doctor = d;
            }
        }
        if (doctor == null) {
            return AppServer.Response.error(404, "no such conversation");
        }
        if (!"vip".equals(doctor.status)) {
            return AppServer.Response.error(403, "service expired");
        }
        JSONObject body;
        try {
            body = new JSONObject(content);
        } catch (JSONException | NullPointerException e) {
            return AppServer.Response.error(400, "bad content");
        }
        if ("text".equals(body.optString("type")) && body.optString("text").trim().isEmpty()) {
            return AppServer.Response.error(400, "empty text");
        }
        Message m = new Message(mNextId++, conversationId, SELF_ID, body);
        mMessages.add(m);
        return AppServer.Response.json(m.json().toString());
    }

    /** Messages after (newer) or before (older) the given id; all when the app holds none. */
    private AppServer.Response list(String conversationId, String anchor, boolean newer) throws JSONException {
        long id;
        try {
            id = Long.parseLong(anchor);
        } catch (RuntimeException e) {
            id = newer ? 0 : Long.MAX_VALUE;
        }
        JSONArray list = new JSONArray();
        for (Message m : mMessages) {
            if (m.conversationId.equals(conversationId) && (newer ? m.id > id : m.id < id)) {
                list.put(m.json());
            }
        }
        return AppServer.Response.json(new JSONObject().put("message_list", list).toString());
    }
}
